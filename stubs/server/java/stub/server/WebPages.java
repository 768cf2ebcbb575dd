/*
 * STAND-IN for the app's web pages (the H5 site its web views open; tests and the start command only): the pages
 * at the addresses of the app's settings (R.string.web_*_url), served by the backend stand-in. /web/ is the
 * one-page site whose #/ route picks the part shown (popup, contact, about, guide); /static/ holds the privacy
 * policy and the two agreements, which fill in their fields from the app's JavaScript bridge (JsInterface).
 */
package stub.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

class WebPages {

    private static final String HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>%s</title></head><body>";

    /** The agreements' script: the named bridge method gives a JSON object whose keys name the elements filled. */
    private static final String FILL = "<script>var d={};try{d=JSON.parse(JsInterface.%s()||'{}')}catch(e){}"
            + "for(var k in d){var el=document.getElementById(k);if(el)el.textContent=d[k]}</script></body></html>";

    private final Map<String, String> pages = new HashMap<>();

    WebPages(HttpServer http) {
        pages.put("/web/", String.format(HEAD, "Pinjaman")
                + "<div id=\"popup\"><h3>Undang teman, dapatkan bonus</h3>"
                + "<button onclick=\"JsInterface.gotoInvitation()\">Undang sekarang</button>"
                + "<button onclick=\"JsInterface.goGooglePlay()\">Beri nilai</button>"
                + "<button onclick=\"JsInterface.closeDialog()\">Tutup</button></div>"
                + "<div id=\"contact\"><h3>Hubungi kami</h3><p>Layanan pelanggan: Senin-Jumat 09.00-17.00 WIB.</p></div>"
                + "<div id=\"about\"><h3>Tentang kami</h3><p>Layanan pinjaman tunai lewat aplikasi.</p></div>"
                + "<div id=\"guide\"><h3>Panduan</h3><p>Daftar, lengkapi data, ajukan pinjaman, bayar tagihan "
                + "dengan kode pembayaran di Alfamart atau transfer bank.</p></div>"
                + "<script>function show(){var r=(location.hash.split('/')[1]||'about').split('?')[0];"
                + "['popup','contact','about','guide'].forEach(function(p){"
                + "document.getElementById(p).style.display=p==r?'block':'none'})}"
                + "window.onhashchange=show;show()</script></body></html>");
        pages.put("/static/policy.html", String.format(HEAD, "Privacy Policy")
                + "<h3>Kebijakan Privasi</h3><p>Data pribadi, lokasi dan informasi perangkat hanya dipakai untuk "
                + "menilai dan melayani pinjaman Anda, dan tidak dibagikan tanpa izin Anda.</p></body></html>");
        pages.put("/static/loan_agreement.html", String.format(HEAD, "Perjanjian")
                + "<h3>Perjanjian Layanan</h3><p>No. <span id=\"number\"></span>, <span id=\"time\"></span></p>"
                + "<p>Peminjam: <span id=\"name\"></span>, KTP <span id=\"ktp\"></span> (<span id=\"ident\"></span>)</p>"
                + "<p>Pemberi pinjaman: <span id=\"lender\"></span></p>" + String.format(FILL, "loanParamStr"));
        pages.put("/static/borrow_agreement.html", String.format(HEAD, "Perjanjian Pinjaman")
                + "<h3>Perjanjian Pinjaman</h3><p>No. <span id=\"number\"></span>, <span id=\"time\"></span></p>"
                + "<p>Peminjam: <span id=\"name\"></span>, KTP <span id=\"ktp\"></span> (<span id=\"ident\"></span>), "
                + "rekening <span id=\"account\"></span></p><p>Pemberi pinjaman: <span id=\"lender\"></span>, "
                + "<span id=\"jiebank\"></span> <span id=\"jieaccount\"></span></p>"
                + "<p>Pokok <span id=\"benjin\"></span>, jangka <span id=\"jietime\"></span>, diajukan "
                + "<span id=\"puttime\"></span>, dicairkan <span id=\"fangtime\"></span></p><p>Bunga "
                + "<span id=\"lixi\"></span>, biaya layanan <span id=\"guanlicash\"></span>, total bayar "
                + "<span id=\"repaymoney\"></span></p>" + String.format(FILL, "borrowParamStr"));
        http.createContext("/web/", this::serve);
        http.createContext("/static/", this::serve);
    }

    private void serve(HttpExchange ex) throws IOException {
        String page = pages.get(ex.getRequestURI().getPath());
        byte[] out = (page == null ? "Halaman tidak ditemukan" : page).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(page == null ? 404 : 200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
