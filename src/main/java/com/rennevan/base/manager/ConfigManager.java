/*
 * Keeps a per-site scraping configuration in shared preferences and uses it to pull text out of
 * HTML pages. requestConfigVersion asks the server for a version string. When compareIntString
 * returns 1 for it, or no site list is stored, requestConfigInfo downloads the site list JSON, and
 * saveConfigInfo stores the JSON and then the version. getConfigInfoContent and
 * getConfigInfoCharset look up a site's selector rules and charset in that JSON, parsed lazily
 * into the shared siteBean cache. doc2String decodes a page's entities, applies
 * specialSiteConvert's per-site fixes, walks the rules with jsoup selectors and returns the
 * matched content as plain text.
 */
package com.rennevan.base.manager;

import com.rennevan.base.Urls;
import com.rennevan.base.bean.SiteListBean;
import com.rennevan.utils.MySharedPreUtil;
import com.rennevan.utils.MyValidator;
import com.rennevan.utils.okgo.OkGoUtil;
import com.rennevan.utils.okgo.adapt.ObservableResponse;
import com.rennevan.utils.okgo.converter.JsonCallback;
import com.rennevan.utils.okgo.response.HttpResponse;
import com.rennevan.utils.okgo.subscribe.MyObserver;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.convert.StringConvert;
import com.lzy.okgo.request.GetRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.TreeMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.safety.Whitelist;
import org.jsoup.select.Elements;

public class ConfigManager {
    /**
     * Passed to each PatchProxy.proxy call below; when that call reports isSupported, the method
     * returns the proxy's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built instance.
     */
    private static volatile ConfigManager sInstance;
    public static ConfigManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 44, new Class[0], ConfigManager.class);
        if (result.isSupported) {
            return (ConfigManager) result.result;
        } else {
            if (sInstance == null) {
                synchronized (ConfigManager.class) {
                    // Checked again inside the lock so that two threads that both passed the first
                    // null check create only one instance.
                    if (sInstance == null) {
                        sInstance = new ConfigManager();
                    }
                }
            }
            return sInstance;
        }
    }

    /**
     * Shared preference key under which the version of the stored site list is kept.
     */
    public final String CONFIG_VERSION = "config_version";

    /**
     * Shared preference key under which the raw site list JSON is kept, exactly as downloaded.
     */
    public final String CONFIG_INFO = "config_info";

    /**
     * Parsed form of the stored JSON, filled on the first lookup; null means the next lookup
     * parses the stored string again.
     */
    private SiteListBean siteBean = null;

    public ConfigManager() {
    }

    private String getConfigVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 45, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Defaults to "0" when no version was ever saved, so the first server version is
            // compared against "0".
            return MySharedPreUtil.getInstance().getString(CONFIG_VERSION, "0");
        }
    }

    private void setConfigVersion(String version) {
        if (PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 46, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            MySharedPreUtil.getInstance().putString(CONFIG_VERSION, version);
            // Drops the cached parse so the next lookup reads the JSON that saveConfigInfo has
            // just stored.
            siteBean = null;
        }
    }

    private String getConfigInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // The empty default means nothing has been downloaded yet, and both lookups then skip
            // parsing.
            return MySharedPreUtil.getInstance().getString(CONFIG_INFO, "");
        }
    }

    public List<String> getConfigInfoContent(String siteId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 48, new Class[]{String.class}, List.class);
        if (result.isSupported) {
            return (List<String>) result.result;
        } else {
            // Stays null when no site list is stored or no entry's id equals siteId.
            List<String> rule = null;
            if (!MyValidator.isEmpty(getConfigInfo())) {
                if (siteBean == null) {
                    siteBean = new Gson().fromJson(getConfigInfo(), SiteListBean.class);
                }
                // saveConfigInfo only stores JSON whose data list is non-null, so this loop can
                // iterate it directly. The loop does not stop at a match, so the last entry with
                // that id wins.
                for (SiteListBean.DataBean data : siteBean.getData()) {
                    if (data.getId().equals(siteId)) {
                        rule = data.getRules();
                    }
                }
            }
            return rule;
        }
    }

    public String getConfigInfoCharset(String siteId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{siteId}, this, changeQuickRedirect, false, 49, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // Stays empty when nothing is stored or no entry matches, which doc2String then passes
            // on to getBytes.
            String charset = "";
            if (!MyValidator.isEmpty(getConfigInfo())) {
                if (siteBean == null) {
                    siteBean = new Gson().fromJson(getConfigInfo(), SiteListBean.class);
                }
                for (SiteListBean.DataBean data : siteBean.getData()) {
                    if (data.getId().equals(siteId)) {
                        charset = data.getCharset();
                    }
                }
            }
            return charset;
        }
    }

    public void requestConfigVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Headers and params come from OkGoUtil built on empty maps. The request runs on an io
            // thread, and onNext and onError run on the Android main thread.
            OkGo.<HttpResponse<String>>get(Urls.VER_DECODE)
                    .headers(OkGoUtil.getHttpHeaders(new TreeMap<String, String>()))
                    .params(OkGoUtil.getHttpParams(new TreeMap<String, String>()))
                    .converter(new JsonCallback<HttpResponse<String>>() {
                    })
                    .adapt(new ObservableResponse<HttpResponse<String>>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<HttpResponse<String>>() {
                        public void onNext(HttpResponse<String> response) {
                            if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 55, new Class[]{HttpResponse.class}, Void.TYPE).isSupported) {
                                return;
                            } else {
                                String ver = response.data;
                                if (ver != null) {
                                    // The site list is fetched, tagged with this server version,
                                    // when compareIntString returns 1 for the server version
                                    // against the stored one.
                                    if (MyValidator.compareIntString(ver, getConfigVersion()) == 1) {
                                        requestConfigInfo(ver);
                                    } else if (MyValidator.isEmpty(getConfigInfo())) {
                                        requestConfigInfo(ver);
                                    }
                                }
                            }
                        }

                        public void onError(Throwable e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 56, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            } else {
                                // Failures are only logged and handed to OkGoUtil.exception; the
                                // stored version and site list stay as they were.
                                e.printStackTrace();
                                OkGoUtil.exception(e);
                            }
                        }

                        public void onComplete() {
                        }

                        public void onSubscribe(Disposable disposable) {
                        }
                    });
        }
    }

    /**
     * version is final so the observer can capture it and save it together with the JSON it
     * describes.
     */
    private void requestConfigInfo(final String version) {
        if (PatchProxy.proxy(new Object[]{version}, this, changeQuickRedirect, false, 51, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // StringConvert keeps the body as a raw string, so exactly this text is stored and
            // parsed on later lookups.
            OkGo.<String>get(Urls.SITE_LIST)
                    .headers(OkGoUtil.getHttpHeaders(new TreeMap<String, String>()))
                    .params(OkGoUtil.getHttpParams(new TreeMap<String, String>()))
                    .converter(new StringConvert())
                    .adapt(new ObservableResponse<String>())
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        public void accept(Disposable disposable) throws Exception {
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<String>() {
                        public void onNext(String info) {
                            if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 57, new Class[]{String.class}, Void.TYPE).isSupported) {
                                return;
                            } else {
                                saveConfigInfo(info, version);
                            }
                        }

                        public void onError(Throwable e) {
                            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 58, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                return;
                            } else {
                                e.printStackTrace();
                                OkGoUtil.exception(e);
                            }
                        }

                        public void onComplete() {
                        }

                        public void onSubscribe(Disposable disposable) {
                        }
                    });
        }
    }

    private void saveConfigInfo(String info, String version) {
        if (PatchProxy.proxy(new Object[]{info, version}, this, changeQuickRedirect, false, 52, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            SiteListBean bean = new Gson().fromJson(info, SiteListBean.class);
            // A non-zero code or missing data list leaves both stored values untouched, so the
            // stored version never describes JSON that was not saved.
            if (bean.getCode() != 0) {
                return;
            }
            if (bean.getData() == null) {
                return;
            }
            // The version is written only when putString reports success for the JSON, and
            // setConfigVersion also clears siteBean.
            if (MySharedPreUtil.getInstance().putString(CONFIG_INFO, info)) {
                setConfigVersion(version);
            }
        }
    }

    public String doc2String(Document document, List<String> rules, String id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{document, rules, id}, this, changeQuickRedirect, false, 53, new Class[]{Document.class, List.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            // rules must hold at least one entry, each either "selector" or "selector,index",
            // where index is a decimal number passed to Elements.eq as a zero-based position.
            String content = "";
            // Empty when the site id is unknown to the stored configuration.
            String charset = getConfigInfoCharset(id);
            try {
                String html = document.toString();
                // specialSiteConvert already decodes &amp; once, so the replacements below decode
                // a second level. For example "&amp;nbsp;" becomes "&nbsp;" and then a space.
                html = specialSiteConvert(html, id);
                html = html.replace("&amp;", "&")
                        .replace("&lt;", "<")
                        .replace("&gt;", ">")
                        .replaceAll("&nbsp;", " ")
                        .replace("&quot;", "\"");
                // Round-trips the text through the site's charset; characters that charset cannot
                // encode come back replaced.
                byte[] bytes = html.getBytes(charset);
                Document doc = Jsoup.parse(new String(bytes, charset));
                Elements elements = null;
                String final_element = "";
                // With rules ["div.article", "div,1", "p"], the first rule selects div.article in
                // the whole page, the middle rule keeps only the second matching div inside it,
                // and the last rule selects every p within that and takes their inner HTML.
                if (rules.size() > 1) {
                    for (int i = 0; i < rules.size(); i++) {
                        if (i == 0) {
                            String[] tags = rules.get(0).split(",");
                            if (tags.length > 1) {
                                elements = doc.select(tags[0]).eq(Integer.parseInt(tags[1]));
                            } else {
                                elements = doc.select(tags[0]);
                            }
                            // Only the first rule is applied to the whole document; each later
                            // rule searches inside the previous result.
                            continue;
                        }
                        String[] tags = rules.get(i).split(",");
                        if (i < rules.size() - 1) {
                            if (tags.length > 1) {
                                // If the index is past the end, eq yields an empty set and every
                                // later rule then matches nothing.
                                elements = elements.select(tags[0]).eq(Integer.parseInt(tags[1]));
                            } else {
                                elements = elements.select(tags[0]);
                            }
                        } else if (i == rules.size() - 1) {
                            if (tags.length > 1) {
                                final_element = elements.select(tags[0]).eq(Integer.parseInt(tags[1])).html();
                            } else {
                                final_element = elements.select(tags[0]).html();
                            }
                        }
                    }
                } else {
                    // With a single rule such as "div.content,0", the inner HTML of the first
                    // div.content in the page is taken directly.
                    String[] tags = rules.get(0).split(",");
                    if (tags.length > 1) {
                        final_element = doc.select(tags[0]).eq(Integer.parseInt(tags[1])).html();
                    } else {
                        final_element = doc.select(tags[0]).html();
                    }
                }
                // Whitelist.none removes every tag and keeps only text, and prettyPrint(false)
                // stops jsoup from reformatting that text.
                content = Jsoup.clean(final_element, "", Whitelist.none(), new Document.OutputSettings().prettyPrint(false));
                if (MyValidator.isEmpty(content)) {
                    content = "";
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            return content;
        }
    }

    /**
     * 动态特殊处理
     */
    private String specialSiteConvert(String html, String siteId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{html, siteId}, this, changeQuickRedirect, false, 54, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            String newHtml;
            // These three entities are decoded before the per-site fixes, so the fixes below work
            // on text in which &amp;, &lt; and &gt; are already decoded.
            newHtml = html.replace("&amp;", "&")
                    .replace("&lt;", "<")
                    .replace("&gt;", ">");
            // Site "2" removes the CDATA start and end markers and keeps the text between them.
            if (siteId.equals("2")) {
                newHtml = newHtml.replaceAll("<\\!\\[CDATA\\[", "")
                        .replaceAll("\\]\\]>", "");
            } else if (siteId.equals("49")) {
                // Site "49" maps this literal sequence to &nbsp;, which doc2String later turns
                // into a space.
                newHtml = newHtml.replaceAll("&amp;nbp", "&nbsp;");
            } else if (siteId.equals("24")) {
                // Site "24" repairs "stye" before "&039;" is replaced, because once the apostrophe
                // is substituted the "stye&039;" pattern would no longer match.
                newHtml = newHtml.replace("&t;", "<")
                        .replace("stye&039;", "style&039;")
                        .replace("&039;", "'");
            }
            // Any other site id gets only the basic decoding above; siteId must be non-null for
            // the comparisons.
            return newHtml;
        }
    }
}
