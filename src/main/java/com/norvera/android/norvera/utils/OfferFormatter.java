/*
 * Turns an offer's quantity and pricing into display strings: a price with the currency symbol
 * after the number, a quantity such as a piece range times a size with a unit symbol, and a price
 * per SI unit. The constructor captures the quantity and pricing once. hasQuantity gates every
 * quantity getter, and hasUnitPrice also requires an SI unit. getQuantityAndUnitPrice joins the
 * two strings with a bar when both exist. Numbers and currency follow the device's default locale.
 */
package com.norvera.android.norvera.utils;

import android.content.Context;

import com.norvera.android.sdk.model.Offer;
import com.norvera.android.sdk.model.Pieces;
import com.norvera.android.sdk.model.Pricing;
import com.norvera.android.sdk.model.Quantity;
import com.norvera.android.sdk.model.Size;
import com.norvera.android.norvera.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Currency;

public class OfferFormatter {

    private final Context mContext;
    private final Quantity mQuantity;
    private final Pricing mPricing;

    public OfferFormatter(Context context, Offer offer) {
        this.mContext = context;
        this.mQuantity = offer.getQuantity();
        this.mPricing = offer.getPricing();
    }

    public boolean hasQuantity() {
        Size size = mQuantity.getSize();
        Pieces pieces = mQuantity.getPieces();
        // A quantity counts only when a unit is set and the pieces or size differ from exactly one
        // to one, so one piece of size 1 shows no quantity.
        return mQuantity.getUnit() != null && (pieces.getFrom() != 1 || pieces.getTo() != 1 || size.getFrom() != 1d || size.getTo() != 1d);
    }

    public boolean hasUnitPrice() {
        return hasQuantity() && mQuantity.getUnit().getSi() != null;
    }

    public String getPrice() {
        return getCurrencyString(mPricing.getCurrency(), mPricing.getPrice());
    }

    /**
     * Same result as hasQuantity, because getQuantityAndUnitPrice returns text whenever a quantity
     * exists, with or without a unit price.
     */
    public boolean hasQuantityAndUnitPrice() {
        return hasQuantity();
    }

    public String getQuantityAndUnitPrice() {
        if (hasQuantity()) {
            if (hasUnitPrice()) {
                return String.format("%s | %s", getQuantity(), getUnitPrice());
            } else {
                return getQuantity();
            }
        }
        return null;
    }

    public String getQuantity() {
        if (!hasQuantity()) {
            return null;
        }

        double sizeFrom = mQuantity.getSize().getFrom();
        double sizeTo = mQuantity.getSize().getTo();
        double sizeDiff = sizeTo - sizeFrom;

        double pieceFrom = mQuantity.getPieces().getFrom();
        double pieceTo = mQuantity.getPieces().getTo();
        double pieceDiff = pieceTo - pieceFrom;

        String symbol = mQuantity.getUnit().getSymbol();
        // A missing symbol or the literal "pcs" is replaced by the localized pieces label.
        if (symbol == null || "pcs".equals(symbol)) {
            symbol = mContext.getResources().getString(R.string.quantity_pcs);
        }

        StringBuilder s = new StringBuilder();
        // When both pieces and size are ranges, only the piece range and the symbol are printed.
        if (sizeDiff > 0 && pieceDiff > 0) {
            s.append(formatLocaleNumber(pieceFrom, 2));
            s.append("-");
            s.append(formatLocaleNumber(pieceTo, 2));
            s.append(" ");
            s.append(symbol);
        } else {
            if (pieceDiff > 0) {
                s.append(formatLocaleNumber(pieceFrom, 2));
                s.append("-");
                s.append(formatLocaleNumber(pieceTo, 2));
            } else if (pieceFrom > 1) {
                s.append(formatLocaleNumber(pieceFrom, 2));
            }
            // The "x" follows only a piece count: pieces 2 to 4 with size 500 and symbol "g" trace
            // to "2-4x500 g", while one piece gives "500 g".
            if (s.length() > 0) {
                s.append("x");
            }
            if (sizeFrom > 0) {
                if (sizeDiff > 0) {
                    s.append(formatLocaleNumber(sizeFrom, 2));
                    s.append("-");
                    s.append(formatLocaleNumber(sizeTo, 2));
                } else {
                    s.append(formatLocaleNumber(sizeFrom, 2));
                }

            }
            s.append(" ");
            s.append(symbol);
        }

        return s.toString();
    }

    public String getUnitPrice() {
        if (!hasUnitPrice()) {
            return null;
        }

        double sizeFrom = mQuantity.getSize().getFrom();
        double sizeTo = mQuantity.getSize().getTo();
        double sizeDiff = sizeTo - sizeFrom;

        double pieceFrom = mQuantity.getPieces().getFrom();
        double pieceTo = mQuantity.getPieces().getTo();
        double pieceDiff = pieceTo - pieceFrom;

        StringBuilder q = new StringBuilder();

        if (hasUnitPrice()) {
            String siSymbol = mQuantity.getUnit().getSi().getSymbol();
            if (siSymbol == null || siSymbol.equals("pcs")) {
                siSymbol = mContext.getResources().getString(R.string.quantity_pcs);
            }

            // Uses the lower bounds and the SI factor: price 20, 2 pieces, size 500 and factor
            // 0.001 give (20 / 2) * (1 / 0.5) = 20 per SI unit.
            double unitPrice = (mPricing.getPrice() / pieceFrom) * (1 / (sizeFrom * mQuantity.getUnit().getSi().getFactor()));
            String currencyString = getCurrencyString(mPricing.getCurrency(), unitPrice);

            // With any range, the lower bounds give the highest per-unit figure, so the localized
            // max label is prepended.
            if (pieceDiff > 0 || sizeDiff > 0) {
                q.append(mContext.getResources().getString(R.string.max));
                q.append(" ");
            }
            q.append(currencyString);
            q.append("/");
            q.append(siSymbol);
        }
        return q.toString();
    }

    /**
     * Whole numbers print with no decimals; others get exactly the given fraction digits, so 2.5
     * becomes "2.50" and 3.0 becomes "3" in an English locale.
     */
    private static String formatLocaleNumber(double num, int defaultMaximumFractionDigits) {
        int maxFractionDigits = defaultMaximumFractionDigits;
        NumberFormat formatter = NumberFormat.getInstance();
        if (num % 1 == 0) {
            maxFractionDigits = 0;
        }
        formatter.setMaximumFractionDigits(maxFractionDigits);
        formatter.setMinimumFractionDigits(maxFractionDigits);
        return formatter.format(num);
    }

    /**
     * Uses the locale's currency pattern but blanks its symbol, then appends the offer currency's
     * own symbol after a space; whole prices drop their decimals. The cast relies on
     * getCurrencyInstance returning a DecimalFormat.
     */
    private static String getCurrencyString(Currency currency, double price) {
        NumberFormat nf = NumberFormat.getCurrencyInstance();
        if (price % 1 == 0) {
            nf.setMaximumFractionDigits(0);
        }
        DecimalFormat df = (DecimalFormat) nf;
        DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
        dfs.setCurrencySymbol("");
        df.setDecimalFormatSymbols(dfs);
        return df.format(price) + " " + currency.getSymbol();
    }

}
