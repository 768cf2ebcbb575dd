/*
 * Maps a bank code string to the drawable id of its logo. getBankIcon first resets id to the
 * generic bank_img drawable and returns it at once for a null code. Otherwise it overwrites id in
 * a switch on the exact code. The result is both returned and left in the public id field, so an
 * instance shared between callers holds whichever lookup ran last.
 */
package app.util;

import com.idyo.yo1008.R;

public class BankIconMapper {

    /**
     * Holds the result of the most recent getBankIcon call; it is meaningful only after a call.
     */
    public int id;

    public int getBankIcon(final String bankCode) {
        // Reset on every call, so an unknown code never keeps the previous lookup's icon.
        id = R.drawable.bank_img;
        // A switch on a null String throws NullPointerException, so null returns the default
        // before reaching it.
        if (bankCode == null)
            return id;
        // Matching uses String.equals, so it is exact and case-sensitive. A lower-case code, or
        // one with extra or missing spaces between words, falls through to the default.
        switch (bankCode) {
            case "PANIN":
                id = R.drawable.panin;
                break;
            case "BANK JATIM":
                id = R.drawable.bankjatim;
                break;
            case "BANK BTPN":
                id = R.drawable.bankbtpn_img;
                break;
            case "PERMATA":
                id = R.drawable.permata;
                break;
            case "BCA":
                id = R.drawable.bca;
                break;
            case "DANAMON":
                id = R.drawable.danamon;
                break;
            case "MAYBANK":
                id = R.drawable.maybank;
                break;
            case "SINARMAS":
                id = R.drawable.sinarmas;
                break;
            case "BANK NUSANTARA PARAHYANGAN":
                id = R.drawable.banknusantaraparahyangan;
                break;
            case "BPD NUSA TENGGARA BARAT":
                id = R.drawable.bpdnusatenggarabarat;
                break;
            case "MANDIRI":
                id = R.drawable.mandiri;
                break;
            case "BNI":
                id = R.drawable.bni;
                break;
            case "CIMB":
                id = R.drawable.cimb;
                break;
            case "UOB":
                id = R.drawable.uob;
                break;
            case "BRI":
                id = R.drawable.bri;
                break;
            case "MEGA":
                id = R.drawable.mega;
                break;
            case "BUKOPIN":
                id = R.drawable.bukopin;
                break;
            case "BANK MAYAPADA INTERNATIONAL":
                id = R.drawable.bankmayapada_immg;
                break;
            case "BANK MASPION INDONESIA":
                id = R.drawable.bank_maspion_img;
                break;
            // A longer code that contains a shorter one is a separate case here; no prefix or
            // substring matching takes place.
            case "BANK SYARIAH MANDIRI":
                id = R.drawable.mandirisyariah_img;
                break;
            case "CITIBANK":
                id = R.drawable.citi_img;
                break;
            case "BANK BCA SYARIAH":
                id = R.drawable.bca_syariah_img;
                break;
            case "BANK NTT":
                id = R.drawable.bank_ntt_img;
                break;
            case "BANK DBS INDONESIA":
                id = R.drawable.dbs_img;
                break;
            case "BANK COMMONWEALTH":
                id = R.drawable.commonwealthbank;
                break;
            case "BPD BALI":
                id = R.drawable.bank_bpd_bali_img;
                break;
            case "BANK HSBC":
                id = R.drawable.hsbc_img;
                break;
            case "BANK BRI SYARIAH":
                id = R.drawable.bri_syariah_img;
                break;
            case "BANK BJB SYARIAH":
                id = R.drawable.bankbjbsyariah_img;
                break;
            case "BANK BJB":
                id = R.drawable.bankbjb;
                break;
            case "BANK HANA":
                id = R.drawable.bankhana;
                break;
            case "BANK ARTA GRAHA":
                id = R.drawable.artagraha;
                break;
            case "BANK CENTRATAMA NASIONAL":
                id = R.drawable.bankcentratamanasional;
                break;
            case "BANK MUAMALAT INDONESIA":
                id = R.drawable.bankmuamalatindonesia;
                break;
            case "BANK TABUNGAN NEGARA":
                id = R.drawable.banktabungannegara;
                break;
            // Any unmatched code keeps the generic bank_img id set at the start.
            default:
                break;
        }
        return id;
    }
}
