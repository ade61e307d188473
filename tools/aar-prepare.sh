#!/usr/bin/env bash
# Called by maven-antrun-plugin in the generate-sources phase (see pom.xml).
#
# 1. Extracts every AAR listed in AAR_DIR/main.path and AAR_DIR/test.path (written by
#    maven-dependency-plugin:build-classpath, paths into the local Maven repository) into
#    AAR_DIR/{main,test}/<group>.<artifact>-<version>/ (skipped when already done).
#    AARs that still use android.support.* (material-dialogs, materialprogressbar) are run
#    through jetifier first (tools/Jetify.java, with JETIFIER_CP).
# 2. Links the app's res/ with the res/ of every main AAR using Debian's aapt (v1) against
#    the API 29 framework-res.apk: writes the app's R.java into GEN_DIR, the symbol table
#    R.txt, and the resource APK OUT_APK that Robolectric loads. aapt also writes R for the
#    library pieces in src/main/java that use an unqualified R and for com.pd.chocobar
#    (EXTRA_PACKAGES).
# 3. Writes an R.java for every library package into GEN_DIR: the symbols of that library's
#    R.txt with the final ids from the app's R.txt (AAR classes.jar files hold no R classes).
#
# usage: aar-prepare.sh JAR_TOOL AAR_DIR MANIFEST APP_RES GEN_DIR OUT_APK FRAMEWORK_RES_APK JAVA JETIFIER_CP EXTRA_PACKAGES
set -euo pipefail

jar_tool=$1
aar_dir=$2
manifest=$3
app_res=$4
gen_dir=$5
out_apk=$6
framework=$7
java_tool=$8
jetifier_cp=$9
extra_packages=${10}

shopt -s nullglob

# AAR values XML is written for aapt2; make the few constructs aapt v1 rejects acceptable:
#  - <id name="x"/>                                  -> <item type="id" name="x"/>
#  - <attr format="float" name="android:alpha"/> in a declare-styleable: aapt v1 reads a
#    format on an android: attr as a new definition ("has already been defined"); drop it.
fix_values_for_aapt1() {
  local f
  for f in "$1"/res/values*/*.xml; do
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      "$f"
  done
  # aapt v1 rejects a forward reference @id/x that is declared (@+id/x) further down the same
  # layout; declare every id of the library's R.txt up front (those not already in its values)
  if [ -s "$1/R.txt" ] && [ -d "$1/res" ]; then
    local ids
    ids=$(awk '$1 == "int" && $2 == "id" { print $3 }' "$1/R.txt" | sort -u |
          comm -23 - <(cat "$1"/res/values*/*.xml 2>/dev/null |
                       grep -oE '<item[^>]*type="id"[^>]*>' |
                       sed -E 's/.*name="([^"]*)".*/\1/' | sort -u))
    if [ -n "$ids" ]; then
      mkdir -p "$1/res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?>'
        echo '<resources>'
        printf '    <item type="id" name="%s"/>\n' $ids
        echo '</resources>'
      } > "$1/res/values/aapt1_ids.xml"
    fi
  fi
}

# ---- 1. extract the AARs -------------------------------------------------------------
for scope in main test; do
  mkdir -p "$aar_dir/$scope"
  names=()
  if [ -s "$aar_dir/$scope.path" ]; then
    IFS=: read -r -a files < <(tr -d '\n\r' < "$aar_dir/$scope.path")  || true
  else
    files=()
  fi
  for f in "${files[@]}"; do
    case "$f" in
      */material-dialogs/*|*/materialprogressbar/*)
        # same folder structure below jetified/, so that the name below stays the same
        j="$aar_dir/jetified/${f#*/repository/}"
        if [ ! -f "$j" ] || [ "$f" -nt "$j" ]; then
          mkdir -p "$(dirname "$j")"
          "$java_tool" -cp "$jetifier_cp" "$(dirname "$0")/Jetify.java" "$f" "$j"
        fi
        f=$j ;;
    esac
    # .../<group path>/<artifact>/<version>/<artifact>-<version>.aar -> <group last part>.<artifact>-<version>
    group_dir=$(dirname "$(dirname "$(dirname "$f")")")
    name="$(basename "$group_dir").$(basename "$f" .aar)"
    names+=("$name")
    d="$aar_dir/$scope/$name"
    # done before, from this AAR file and by this version of the script: skip
    if [ -f "$d/.extracted" ] && [ "$d/.extracted" -nt "$f" ] && [ "$d/.extracted" -nt "$0" ]; then
      continue
    fi
    rm -rf "$d"
    mkdir -p "$d"
    if command -v unzip >/dev/null 2>&1; then
      unzip -q -o "$f" -d "$d"            # fast
    else
      (cd "$d" && "$jar_tool" xf "$f")    # the JDK's jar tool: always there, ~0.3 s per AAR
    fi
    fix_values_for_aapt1 "$d"
    touch "$d/.extracted"
  done
  # drop folders of AARs that are no longer dependencies
  for d in "$aar_dir/$scope"/*/; do
    d=${d%/}
    keep=no
    for n in "${names[@]}"; do [ "$n" = "$(basename "$d")" ] && keep=yes; done
    [ $keep = yes ] || rm -rf "$d"
  done
done

# ---- 2. aapt: link resources, generate R ---------------------------------------------
if ! command -v aapt >/dev/null 2>&1; then
  echo "aar-prepare: 'aapt' not found; install it with: apt-get install aapt android-framework-res" >&2
  exit 1
fi
if [ ! -f "$framework" ]; then
  echo "aar-prepare: $framework not found; install it with: apt-get install android-framework-res" >&2
  exit 1
fi

manifest_package() {
  tr '\n\r\t' '   ' < "$1" | sed -n 's/.*<manifest[^>]*[[:space:]]package="\([^"]*\)".*/\1/p'
}
app_pkg=$(manifest_package "$manifest")

# aapt v1 also rejects forward @id/x references in the app's own layouts: declare every id
# that the app's res/ names in a generated values file, linked as an overlay of the app's res
app_ids_res=$(dirname "$out_apk")/generated-res/app-ids
rm -rf "$app_ids_res"
mkdir -p "$app_ids_res/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  { grep -rhoE --include="*.xml" "@\+?id/[A-Za-z0-9_]+" "$app_res" || true; } | sed -E 's#^@\+?id/##' | sort -u |
    sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$app_ids_res/values/ids.xml"

args=(-S "$app_res" -S "$app_ids_res")
lib_pkgs=()
lib_rtxt=()
for d in "$aar_dir/main"/*/; do
  d=${d%/}
  # the library's resources, as an overlay below the app's own (first -S wins)
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    args+=(-S "$d/res")
  fi
  # an R class is needed for every library whose code was compiled against one (non-empty R.txt)
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    if [ -n "$pkg" ]; then
      lib_pkgs+=("$pkg")
      lib_rtxt+=("$d/R.txt")
    fi
  fi
done

rm -rf "$gen_dir"
mkdir -p "$gen_dir" "$(dirname "$out_apk")"
rm -f "$out_apk"
symbols=$(dirname "$out_apk")/r-symbols
rm -rf "$symbols"
mkdir -p "$symbols"

# assets: the app's (src/main/assets beside src/main/res) and any AAR's, into the same APK
for a in "$(dirname "$app_res")/assets" "$aar_dir/main"/*/assets; do
  if [ -d "$a" ]; then
    args+=(-A "$a")
  fi
done

echo "aar-prepare: aapt links $(( ${#args[@]} / 2 )) res/assets folders"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$framework" -J "$gen_dir" -F "$out_apk" \
  --output-text-symbols "$symbols" --extra-packages "$extra_packages" \
  "${args[@]}"

# ---- 3. an R class for every library package -----------------------------------------
# Like the Android Gradle plugin: a library's R holds the symbols listed in its own R.txt,
# with the final ids of the linked app ($symbols/R.txt); fields are not final, as in the
# R class the library was compiled against.
# shellcheck disable=SC2016
write_r='
  FNR == NR { v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); final[$2 " " $3] = v; next }
  {
    key = $2 " " $3
    if (key in seen) next
    seen[key] = 1
    if (!(key in final)) { missing++; next }
    if (!($2 in body)) order[++ntypes] = $2
    body[$2] = body[$2] "        public static " $1 " " $3 " = " final[key] ";\n"
  }
  END {
    print "/* Generated by tools/aar-prepare.sh from R.txt files. */"
    print "package " pkg ";"
    print ""
    print "public final class R {"
    for (i = 1; i <= ntypes; i++) {
      t = order[i]
      print "    public static final class " t " {"
      printf "%s", body[t]
      print "    }"
    }
    print "}"
    if (missing > 0) printf "aar-prepare: warning: %d symbols in the R.txt of %s are not in the linked resources (left out of its R)\n", missing, pkg > "/dev/stderr"
  }'
mapfile -t unique_pkgs < <(printf '%s\n' "${lib_pkgs[@]}" | sort -u)
for pkg in "${unique_pkgs[@]}"; do
  [ -n "$pkg" ] || continue
  [ "$pkg" = "$app_pkg" ] && continue   # the app's own R.java (from aapt) has every symbol
  files=()
  for i in "${!lib_pkgs[@]}"; do
    [ "${lib_pkgs[$i]}" = "$pkg" ] && files+=("${lib_rtxt[$i]}")
  done
  out="$gen_dir/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" "$write_r" "$symbols/R.txt" "${files[@]}" > "$out"
done
echo "aar-prepare: R classes for ${#unique_pkgs[@]} library packages: ${unique_pkgs[*]}"
