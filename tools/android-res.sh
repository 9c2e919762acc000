#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied the AAR dependencies to target/aar-files (compile+runtime) and target/test-aar-files.
#   1. unpacks them and puts every AAR's classes.jar (+ libs/*.jar) on the class path by
#      extracting it into target/classes (test-only AARs into target/test-classes);
#   2. generates values/public.xml (+ ids.xml) from the hand-written R.java so that aapt
#      keeps R.java's fixed ids;
#   3. runs Debian's aapt 1 against framework-res.apk: app res + every AAR's res (overlays),
#      assets -> target/android/resources.ap_ (read by Robolectric, binary resources);
#   4. swaps attr's type id back (tools/ResTypeSwap.java), keeps the R.java that aapt generated
#      for each library package (--extra-packages), checks the hand-written R.java against the
#      app R that aapt generated, and drops the latter (the hand-written R.java stays the app's R).
# usage: android-res.sh BASEDIR BUILD_DIR APP_PACKAGE [JAVA_HOME]
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 JDK=${4:-${JAVA_HOME:-/usr}}
JAR=$JDK/bin/jar JAVA=$JDK/bin/java
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
RJAVA=$BASE/src/main/java/${PKG//.//}/R.java
MANIFEST=$BASE/src/main/AndroidManifest.xml
WORK=$OUT/android
GEN=$OUT/generated-sources/aapt

command -v "$AAPT" >/dev/null || { echo "android-res.sh: $AAPT not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-res.sh: $FRAMEWORK missing (apt-get install android-framework-res)" >&2; exit 1; }

extract() { # jar destdir
  # (a module-info.class in target/classes would turn the app into a named module)
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"
  else (cd "$2" && "$JAR" xf "$1"); fi
  rm -f "$2/module-info.class"
}

# ---- 1. unpack AARs (copied by maven-dependency-plugin), classes onto the class paths ----
mkdir -p "$OUT/classes" "$OUT/test-classes"
rm -rf "$OUT/aars" "$OUT/test-aars"
for kind in aars test-aars; do
  for a in "$OUT/${kind%s}-files"/*.aar; do
    [ -f "$a" ] || continue
    d="$OUT/$kind/$(basename "$a" .aar)"; mkdir -p "$d"
    if command -v unzip >/dev/null; then unzip -qo "$a" -d "$d"; else (cd "$d" && "$JAR" xf "$a"); fi
  done
done
for d in "$OUT"/aars/*/; do
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && extract "$j" "$OUT/classes"; done
done
for d in "$OUT"/test-aars/*/; do
  [ -d "$d" ] || continue
  for j in "$d"classes.jar "$d"libs/*.jar; do [ -f "$j" ] && extract "$j" "$OUT/test-classes"; done
done

# ---- 2. app res + generated public.xml ---------------------------------------------------
rm -rf "$WORK" "$GEN"; mkdir -p "$WORK/app-res" "$WORK/r" "$GEN"
cp -R "$BASE/src/main/res/." "$WORK/app-res/"
mkdir -p "$WORK/app-res/values"
# aapt 1 does not take two aapt2-only forms found in AARs' values: <id name=".."/> and
# a format on a framework attr inside declare-styleable (<attr format=".." name="android:..">)
for f in "$OUT"/aars/*/res/values*/*.xml; do
  [ -f "$f" ] || continue
  sed -i -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
         -e '/<attr[^>]*name="android:/s/[[:space:]]format="[^"]*"//' "$f"
done
LIBRES=()
for d in "$OUT"/aars/*/; do
  [ -d "${d}res" ] && [ -n "$(ls -A "${d}res")" ] && LIBRES+=("${d}res")
done
# real style names (R.java turns '.' into '_'): map them back
grep -rhoE '<style name="[^"]+"' "$WORK/app-res" "${LIBRES[@]}" --include='*.xml' 2>/dev/null \
  | sed 's/<style name="//;s/"$//' | sort -u > "$WORK/style-names.txt"
# aapt refuses a public entry whose resource doesn't exist: pin only what app res/ holds
{ for f in "$WORK"/app-res/*/*; do
    d=$(basename "$(dirname "$f")"); d=${d%%-*}; n=$(basename "$f"); n=${n%%.*}
    [ "$d" = values ] || echo "$d $n"
  done
  grep -rhoE '<(color|dimen|string|style|attr|integer|bool|array|string-array|integer-array|declare-styleable) name="[^"]+"' "$WORK"/app-res/values* \
    | sed -E 's/<(string|integer)-array/<array/;s/<([a-z-]+) name="([^"]+)"/\1 \2/'
  echo "id *"; } | sort -u > "$WORK/have.txt"
awk -v out_ids="$WORK/app-res/values/zz_generated_ids.xml" -v out_swap="$WORK/type-swap.txt" '
  FILENAME ~ /have.txt$/ { have[$1 " " $2]=1; next }
  FILENAME ~ /style-names.txt$/ { m=$0; gsub(/\./,"_",m); style[m]=$0; next }
  match($0, /final[ \t]+class[ \t]+[A-Za-z_]+/) { t=substr($0,RSTART,RLENGTH); sub(/final[ \t]+class[ \t]+/,"",t); type=t; next }
  type!="" && type!="styleable" && type!="R" && match($0, /int[ \t]+[^ \t=]+[ \t]*=[ \t]*(0x[0-9a-fA-F]+|[0-9]+)/) {
    s=substr($0,RSTART,RLENGTH); sub(/int[ \t]+/,"",s); split(s, kv, /[ \t]*=[ \t]*/)
    name=kv[1]; id=kv[2]
    if (type=="style" && (name in style)) name=style[name]
    if (id ~ /^0x/) id=hex2dec(id)
    tid[type]=int(id/65536)%256
    if (type=="id") ids[++ni]=sprintf("  <item type=\"id\" name=\"%s\"/>", name)
    if (type!="id" && !((type " " name) in have)) next
    ptype[++n]=type; pname[n]=name; pid[n]=id+0
  }
  function hex2dec(h,   i,c,v) { v=0; h=tolower(substr(h,3)); for(i=1;i<=length(h);i++){c=index("0123456789abcdef",substr(h,i,1))-1; v=v*16+c}; return v }
  END {
    # aapt 1 wants attr as type 0x01: pin attr there and the type R.java has at 0x01 at attr`s
    # id; ResTypeSwap.java swaps the two back in the built APK and generated R.java files
    a=("attr" in tid) ? tid["attr"] : 1
    print (a==1 ? "" : sprintf("01 %02x", a)) > out_swap
    print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- generated from R.java by android-res.sh -->\n<resources>"
    for (i=1;i<=n;i++) {
      t=int(pid[i]/65536)%256; nt=t
      if (a!=1 && ptype[i]=="attr") nt=1; else if (a!=1 && t==1) nt=a
      printf("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", ptype[i], pname[i], pid[i]+(nt-t)*65536)
    }
    print "</resources>"
    print "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>" > out_ids
    for (i=1;i<=ni;i++) print ids[i] > out_ids
    print "</resources>" > out_ids
  }' "$WORK/have.txt" "$WORK/style-names.txt" "$RJAVA" > "$WORK/app-res/values/zz_generated_public.xml"

# ---- 3. library packages (their R classes are generated with the merged ids) -------------
PKGS=""
for d in "$OUT"/aars/*/; do
  [ -s "${d}R.txt" ] || continue   # no resources -> no R class needed
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
  [ -n "$p" ] && [ "$p" != "$PKG" ] && PKGS="$PKGS:$p"
done
PKGS=$(echo "${PKGS#:}" | tr ':' '\n' | sort -u | paste -sd: -)

ARGS=(package -f -m --auto-add-overlay --no-version-vectors -M "$MANIFEST" -I "$FRAMEWORK"
      -J "$WORK/r" -F "$WORK/resources.aapt.ap_" -S "$WORK/app-res")
for r in "${LIBRES[@]}"; do ARGS+=(-S "$r"); done
# assets: the libraries' (e.g. the device-name database) and the app's, in one folder for aapt
mkdir -p "$WORK/assets"
for d in "$OUT"/aars/*/assets "$BASE/src/main/assets"; do [ -d "$d" ] && cp -R "$d/." "$WORK/assets/"; done
ARGS+=(-A "$WORK/assets")
[ -n "$PKGS" ] && ARGS+=(--extra-packages "$PKGS")
"$AAPT" "${ARGS[@]}" > "$WORK/aapt.log" 2>&1 || { cat "$WORK/aapt.log" >&2; exit 1; }
grep -v '^$' "$WORK/aapt.log" | head -n 20 || true

# ---- 4. swap attr's type id back, check the hand-written R.java, keep library R.java ----
SWAP=$(cat "$WORK/type-swap.txt")
if [ -n "$SWAP" ]; then
  "$JAVA" "$BASE/tools/ResTypeSwap.java" "$WORK/resources.aapt.ap_" "$WORK/resources.ap_" $SWAP "$WORK/r"
else
  cp "$WORK/resources.aapt.ap_" "$WORK/resources.ap_"
fi
APP_R=$WORK/r/${PKG//.//}/R.java
# compare what was pinned (public.xml) with R.java; other names of R.java have no resource here
sed -n 's/.*<public type="\([^"]*\)" name="\([^"]*\)".*/\1 \2/p' "$WORK/app-res/values/zz_generated_public.xml" | tr . _ > "$WORK/pinned.txt"
awk -v appr="$APP_R" '
  FILENAME ~ /pinned.txt$/ { pinned[$1 "/" $2]=1; next }
  match($0, /final[ \t]+class[ \t]+[A-Za-z_]+/) { t=substr($0,RSTART,RLENGTH); sub(/final[ \t]+class[ \t]+/,"",t); type=t; next }
  type!="styleable" && match($0, /int[ \t]+[^ \t=]+[ \t]*=[ \t]*(0x[0-9a-fA-F]+|[0-9]+)/) {
    s=substr($0,RSTART,RLENGTH); sub(/int[ \t]+/,"",s); split(s, kv, /[ \t]*=[ \t]*/)
    v=kv[2]; if (v !~ /^0x/) v=sprintf("0x%08x", v+0)
    if (FILENAME == appr) gen[type "/" kv[1]]=tolower(v)
    else if ((type=="id" || (type "/" kv[1]) in pinned) && gen[type "/" kv[1]] != tolower(v)) { printf("R.java %s/%s=%s but aapt assigned %s\n", type, kv[1], v, gen[type "/" kv[1]]) > "/dev/stderr"; bad++ }
  }
  END { exit bad>0 }' "$WORK/pinned.txt" "$APP_R" "$RJAVA" || { echo "android-res.sh: hand-written R.java disagrees with the resource table" >&2; exit 1; }
mv "$APP_R" "$WORK/app-R.generated.java.txt"
cp -R "$WORK/r/." "$GEN/"
echo "android-res.sh: resources.ap_ built, ids of R.java kept, $(echo "$PKGS" | tr ':' '\n' | wc -l) library R classes"
