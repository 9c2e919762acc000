// Stand-in for Tapsell Plus's error model (ir.tapsell.plus.model.TapsellPlusErrorModel); no members are used.
package ir.tapsell.plus.model;

public class TapsellPlusErrorModel {
}
