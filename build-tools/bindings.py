#!/usr/bin/env python3
"""Does at build time what Android's build does for view binding and data binding.

1. Copies src/main/res to <build>/res-processed. A layout with a <layout> root loses that wrapper
   and its <data> block; the root of every data-binding layout (the ones the committed
   com.seldavik.gtc.DataBinderMapperImpl lists) gets the tag "layout/<name>_0".
2. Writes the binding classes that the layouts need and src/main/java does not hold yet into
   <out>/com/seldavik/gtc/databinding/, in the form of the committed ones: XBinding (ViewBinding)
   for plain layouts; XBinding (ViewDataBinding) and XBindingImpl for data-binding layouts.

usage: bindings.py <basedir> <builddir> <java-out-dir>
"""
import os
import re
import shutil
import sys
from xml.dom import minidom

ANDROID_NS = "http://schemas.android.com/apk/res/android"
PKG = "com.seldavik.gtc"
VIEW_PKG = {"View": "android.view", "ViewStub": "android.view", "SurfaceView": "android.view",
            "TextureView": "android.view", "WebView": "android.webkit"}
SKIPPED_TAGS = {"fragment", "merge", "requestFocus", "tag", "data", "variable", "import"}

base, build, out = sys.argv[1], sys.argv[2], sys.argv[3]
res_src = os.path.join(base, "src/main/res")
res_out = os.path.join(build, "res-processed")
committed = os.path.join(base, "src/main/java", PKG.replace(".", "/"), "databinding")
mapper = open(os.path.join(base, "src/main/java", PKG.replace(".", "/"), "DataBinderMapperImpl.java")).read()
data_layouts = set(re.findall(r"INTERNAL_LAYOUT_ID_LOOKUP\.put\(R\.layout\.(\w+)", mapper))


def class_name(layout):
    return "".join(p[:1].upper() + p[1:] for p in layout.split("_") if p) + "Binding"


def field_name(view_id):
    parts = [p for p in view_id.split("_") if p]
    return parts[0][:1].lower() + parts[0][1:] + "".join(p[:1].upper() + p[1:] for p in parts[1:])


def java_type(tag):
    if "." in tag:
        return tag
    return VIEW_PKG.get(tag, "android.widget") + "." + tag


def elements(node):
    return [c for c in node.childNodes if c.nodeType == c.ELEMENT_NODE]


def process_layout(path, name):
    """Returns the layout's root element after stripping a <layout> wrapper (rewrites the file)."""
    doc = minidom.parse(path)
    root = doc.documentElement
    changed = False
    if root.tagName == "layout":
        inner = [e for e in elements(root) if e.tagName != "data"][0]
        for attr in list(root.attributes.values()):
            if attr.name.startswith("xmlns") and not inner.hasAttribute(attr.name):
                inner.setAttribute(attr.name, attr.value)
        doc.removeChild(root)
        doc.appendChild(inner)
        root = inner
        changed = True
    if name in data_layouts and root.getAttribute("android:tag") != "layout/%s_0" % name:
        root.setAttribute("android:tag", "layout/%s_0" % name)
        changed = True
    if changed:
        with open(path, "w", encoding="utf-8") as f:
            f.write(doc.toxml())
    return root


def collect(root):
    """Views with ids in document order: (id, field, type, included layout or None)."""
    views = []

    def walk(el, is_root):
        tag = el.tagName
        vid = el.getAttribute("android:id")
        if vid.startswith("@+id/") or vid.startswith("@id/"):
            vid = vid.split("/", 1)[1]
            if tag == "include":
                inc = el.getAttribute("layout").split("/", 1)[1]
                views.append((vid, field_name(vid), class_name(inc), inc, is_root))
            elif tag not in SKIPPED_TAGS:
                views.append((vid, field_name(vid), java_type(tag), None, is_root))
        if tag != "include":
            for child in elements(el):
                walk(child, False)

    walk(root, True)
    return views


def view_binding(layout, root, views):
    cls = class_name(layout)
    root_type = java_type(root.tagName)
    fields = [v for v in views if not v[4]]
    root_field = "rootView_" if any(v[1] == "rootView" for v in views) else "rootView"
    root_view = [v for v in views if v[4]]
    all_fields = root_view + fields
    lines = ["package %s.databinding;" % PKG, "",
             "import android.view.LayoutInflater;", "import android.view.View;",
             "import android.view.ViewGroup;", "import androidx.annotation.NonNull;",
             "import androidx.annotation.Nullable;", "import androidx.viewbinding.ViewBinding;",
             "import androidx.viewbinding.ViewBindings;", "import %s.R;" % PKG, "",
             "/** Generated at build time from layout %s.xml (build-tools/bindings.py). */" % layout,
             "public final class %s implements ViewBinding {" % cls,
             "  @NonNull", "  private final %s %s;" % (root_type, root_field), ""]
    for _, f, t, _, _ in all_fields:
        lines += ["  @NonNull", "  public final %s %s;" % (t, f), ""]
    params = ["@NonNull %s %s" % (root_type, root_field)] + ["@NonNull %s %s" % (t, f) for _, f, t, _, _ in all_fields]
    lines.append("  private %s(%s) {" % (cls, ", ".join(params)))
    lines.append("    this.%s = %s;" % (root_field, root_field))
    lines += ["    this.%s = %s;" % (f, f) for _, f, _, _, _ in all_fields]
    lines += ["  }", "", "  @Override", "  @NonNull", "  public %s getRoot() {" % root_type,
              "    return %s;" % root_field, "  }", "",
              "  @NonNull", "  public static %s inflate(@NonNull LayoutInflater inflater) {" % cls,
              "    return inflate(inflater, null, false);", "  }", "",
              "  @NonNull",
              "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {" % cls,
              "    View root = inflater.inflate(R.layout.%s, parent, false);" % layout,
              "    if (attachToParent) {", "      parent.addView(root);", "    }",
              "    return bind(root);", "  }", "",
              "  @NonNull", "  public static %s bind(@NonNull View rootView) {" % cls]
    args = ["(%s) rootView" % root_type] + ["(%s) rootView" % t for _, f, t, inc, _ in root_view]
    if fields:
        lines += ["    int id;", "    missingId: {"]
        for vid, f, t, inc, _ in fields:
            f = f + "_" if f == "rootView" else f  # the parameter's name
            lines.append("      id = R.id.%s;" % vid)
            if inc:
                lines += ["      View %s = ViewBindings.findChildViewById(rootView, id);" % f,
                          "      if (%s == null) {" % f, "        break missingId;", "      }",
                          "      %s binding_%s = %s.bind(%s);" % (t, f, t, f)]
                args.append("binding_" + f)
            else:
                lines += ["      %s %s = ViewBindings.findChildViewById(rootView, id);" % (t, f),
                          "      if (%s == null) {" % f, "        break missingId;", "      }"]
                args.append(f)
        lines += ["      return new %s(%s);" % (cls, ", ".join(args)), "    }",
                  "    String missingId = rootView.getResources().getResourceName(id);",
                  "    throw new NullPointerException(\"Missing required view with ID: \".concat(missingId));"]
    else:
        lines.append("    return new %s(%s);" % (cls, ", ".join(args)))
    lines += ["  }", "}", ""]
    return {cls: "\n".join(lines)}


def data_binding(layout, root, views, need_base, need_impl):
    cls = class_name(layout)
    impl = cls + "Impl"
    fields = sorted(views, key=lambda v: v[1])
    files = {}
    if need_base:
        lines = ["package %s.databinding;" % PKG, "",
                 "import android.view.LayoutInflater;", "import android.view.View;",
                 "import android.view.ViewGroup;", "import androidx.annotation.NonNull;",
                 "import androidx.annotation.Nullable;", "import androidx.databinding.DataBindingUtil;",
                 "import androidx.databinding.ViewDataBinding;", "import %s.R;" % PKG, "",
                 "/** Generated at build time from data-binding layout %s.xml (build-tools/bindings.py). */" % layout,
                 "public abstract class %s extends ViewDataBinding {" % cls]
        for _, f, t, _, _ in fields:
            lines += ["  @NonNull", "  public final %s %s;" % (t, f), ""]
        params = ["Object _bindingComponent", "View _root", "int _localFieldCount"] + ["%s %s" % (t, f) for _, f, t, _, _ in fields]
        lines.append("  protected %s(%s) {" % (cls, ", ".join(params)))
        lines.append("    super(_bindingComponent, _root, _localFieldCount);")
        lines += ["    this.%s = %s;" % (f, f) for _, f, _, _, _ in fields]
        r = "R.layout." + layout
        lines += ["  }", "",
                  "  @NonNull",
                  "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {" % cls,
                  "    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());", "  }", "",
                  "  @Deprecated", "  @NonNull",
                  "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {" % cls,
                  "    return ViewDataBinding.<%s>inflateInternal(inflater, %s, root, attachToRoot, component);" % (cls, r), "  }", "",
                  "  @NonNull", "  public static %s inflate(@NonNull LayoutInflater inflater) {" % cls,
                  "    return inflate(inflater, DataBindingUtil.getDefaultComponent());", "  }", "",
                  "  @Deprecated", "  @NonNull",
                  "  public static %s inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {" % cls,
                  "    return ViewDataBinding.<%s>inflateInternal(inflater, %s, null, false, component);" % (cls, r), "  }", "",
                  "  public static %s bind(@NonNull View view) {" % cls,
                  "    return bind(view, DataBindingUtil.getDefaultComponent());", "  }", "",
                  "  @Deprecated",
                  "  public static %s bind(@NonNull View view, @Nullable Object component) {" % cls,
                  "    return (%s)bind(component, view, %s);" % (cls, r), "  }", "}", ""]
        files[cls] = "\n".join(lines)
    if need_impl:
        slots = {}
        n = 1
        for v in views:
            if v[4]:
                slots[v[0]] = 0
            else:
                slots[v[0]] = n
                n += 1
        lines = ["package %s.databinding;" % PKG, "",
                 "import android.util.SparseIntArray;", "import android.view.View;",
                 "import androidx.annotation.NonNull;", "import androidx.annotation.Nullable;",
                 "import androidx.databinding.ViewDataBinding;", "import %s.R;" % PKG, "",
                 "/** Generated at build time from data-binding layout %s.xml (build-tools/bindings.py). */" % layout,
                 "public class %s extends %s {" % (impl, cls), "",
                 "    @Nullable", "    private static final ViewDataBinding.IncludedLayouts sIncludes;",
                 "    @Nullable", "    private static final SparseIntArray sViewsWithIds;",
                 "    static {", "        sIncludes = null;"]
        ids = [v for v in views if not v[4]]
        if ids:
            lines.append("        sViewsWithIds = new SparseIntArray();")
            lines += ["        sViewsWithIds.put(R.id.%s, %d);" % (v[0], slots[v[0]]) for v in ids]
        else:
            lines.append("        sViewsWithIds = null;")
        lines.append("    }")
        root_has_id = any(v[4] for v in views)
        root_type = java_type(root.tagName)
        if not root_has_id:
            lines += ["    @NonNull", "    private final %s mboundView0;" % root_type]
        lines += ["",
                  "    public %s(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {" % impl,
                  "        this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));" % n,
                  "    }",
                  "    private %s(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {" % impl,
                  "        super(bindingComponent, root, 0"]
        for vid, f, t, inc, _ in fields:
            k = slots[vid]
            if inc:
                lines.append("            , (bindings[%d] != null) ? %s.databinding.%s.bind((android.view.View) bindings[%d]) : null" % (k, PKG, t, k))
            else:
                lines.append("            , (%s) bindings[%d]" % (t, k))
        lines.append("            );")
        if root_has_id:
            rf = [v for v in views if v[4]][0][1]
            lines.append("        this.%s.setTag(null);" % rf)
        else:
            lines += ["        this.mboundView0 = (%s) bindings[0];" % root_type, "        this.mboundView0.setTag(null);"]
        lines += ["        setRootTag(root);", "        invalidateAll();", "    }", "",
                  "    @Override", "    public void invalidateAll() {", "        synchronized(this) {",
                  "            mDirtyFlags = 0x1L;", "        }", "        requestRebind();", "    }", "",
                  "    @Override", "    public boolean hasPendingBindings() {", "        synchronized(this) {",
                  "            return mDirtyFlags != 0;", "        }", "    }", "",
                  "    @Override", "    public boolean setVariable(int variableId, @Nullable Object variable)  {",
                  "        return true;", "    }", "",
                  "    @Override", "    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {",
                  "        return false;", "    }", "",
                  "    @Override", "    protected void executeBindings() {", "        synchronized(this) {",
                  "            mDirtyFlags = 0;", "        }", "    }", "",
                  "    private long mDirtyFlags = 0xffffffffffffffffL;", "}", ""]
        files[impl] = "\n".join(lines)
    return files


def main():
    if os.path.isdir(res_out):
        shutil.rmtree(res_out)
    shutil.copytree(res_src, res_out)
    dest = os.path.join(out, PKG.replace(".", "/"), "databinding")
    os.makedirs(dest, exist_ok=True)
    layout_dir = os.path.join(res_out, "layout")
    count = 0
    for fn in sorted(os.listdir(layout_dir)) if os.path.isdir(layout_dir) else []:
        if not fn.endswith(".xml"):
            continue
        layout = fn[:-4]
        root = process_layout(os.path.join(layout_dir, fn), layout)
        views = collect(root)
        cls = class_name(layout)
        have = lambda c: os.path.exists(os.path.join(committed, c + ".java"))
        if layout in data_layouts:
            files = data_binding(layout, root, views, not have(cls), not have(cls + "Impl"))
        elif have(cls):
            files = {}
        else:
            files = view_binding(layout, root, views)
        for c, text in files.items():
            with open(os.path.join(dest, c + ".java"), "w", encoding="utf-8") as f:
                f.write(text)
            count += 1
    print("bindings.py: %d binding classes generated" % count)


main()
