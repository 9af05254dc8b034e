/*
 * Maps GNRE batch and guide records onto the TLoteGNRE XML model. getTDadosGNRE copies one
 * GuiaGNRE into a TDadosGNRE: favoured UF, revenue code, emitter tax id, reference, amounts and
 * due date. It uses the private helpers below to clean text and to turn numbers and dates into the
 * strings the model expects. In these helpers a null number counts as zero, and the NullCaso0 and
 * Null variants return null instead of zero or blank so the element can be left out.
 */
package mentor.service.impl.guiagnre;

import com.touchcomp.basementor.model.vo.GuiaGNRE;
import com.touchcomp.basementor.model.vo.LoteGuiaGNRE;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementortools.tools.string.ToolString;

import guiagnre.model.TLoteGNRE;
import guiagnre.model.TUf;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mentorcore.tools.ClearUtil;
import mentorcore.tools.DateUtil;

public class UtilSefazLoteGuiaGnre {

    public void enviaLoteGuiaGnre(LoteGuiaGNRE lote) {
        TLoteGNRE t = new TLoteGNRE();
        t.setGuias(getGuiasGNRE(lote));
    }

    private TLoteGNRE.Guias getGuiasGNRE(LoteGuiaGNRE lote) {
        List<TLoteGNRE.Guias.TDadosGNRE> guias = new ArrayList<TLoteGNRE.Guias.TDadosGNRE>();

        for (Object o : lote.getGuiasGNRE()) {
            TLoteGNRE.Guias g = new TLoteGNRE.Guias();
        }

        return null;
    }

    private void getTDadosGNRE(GuiaGNRE g) {
        Pessoa emitente = g.getEmpresa().getPessoa();
        TLoteGNRE.Guias.TDadosGNRE t = new TLoteGNRE.Guias.TDadosGNRE();
        // The UF sigla must match a TUf constant name. The revenue code is cleaned once for C02
        // and again for C25, so both carry the same value.
        t.setC01UfFavorecida(TUf.valueOf(g.getUnidadeFederativa().getSigla()));
        t.setC02Receita(refina(g.getModeloGNREUF().getModeloGNRE().getCodigoReceita()));
        t.setC25DetalhamentoReceita(refina(g.getModeloGNREUF().getModeloGNRE().getCodigoReceita()));
        t.setC26Produto(null);
        t.setC03IdContribuinteEmitente(getC03IdContribuinteEmitente(emitente));
        t.setC04DocOrigem(null);
        t.setC05Referencia(getC05Referencia(g));
        // Amounts are sent with exactly two decimals, so a missing value becomes 0.00.
        t.setC06ValorPrincipal(formatarNumeros(g.getValor(), 2));
        t.setC10ValorTotal(formatarNumeros(g.getValorTotal(), 2));
        t.setC14DataVencimento(formatarData(g.getDataVencimento()));
        t.setC15Convenio(g.getModeloGNREUF().getModeloGNRE().getConvenio());
        setDadosEmitente(t, emitente);
    }

    /**
     * Chooses the element by length after cleaning: 11 characters fills CPF, and anything else,
     * e.g. a 14-character value, fills CNPJ. The document must not be blank, because refinaNull
     * then returns null.
     */
    private TLoteGNRE.Guias.TDadosGNRE.C03IdContribuinteEmitente getC03IdContribuinteEmitente(Pessoa emitente) {
        TLoteGNRE.Guias.TDadosGNRE.C03IdContribuinteEmitente c = new TLoteGNRE.Guias.TDadosGNRE.C03IdContribuinteEmitente();
        String cnpj = refinaNull(emitente.getComplemento().getCnpj());
        if (cnpj.trim().length() == 11) {
            c.setCPF(cnpj);
        } else {
            c.setCNPJ(cnpj);
        }
        return c;
    }

    private String refina(String to) {
        return ClearUtil.refina(to);
    }

    /**
     * Blank results become null, so optional XML elements are omitted rather than sent empty.
     */
    private String refinaNull(String to) {
        String str = ClearUtil.refina(to);
        str = ((str == null) || (str.trim().length() <= 0)) ? null : str;
        return str;
    }

    /**
     * Null-safe variant for non-String values, which are cleaned through their toString form.
     */
    private String refina(Object to) {
        if (to == null) {
            return null;
        }
        return ClearUtil.refina(to.toString());
    }

    private String refinaXML(String to) {
        return ToolString.clearSpecialCharacXML(to);
    }

    /**
     * Applies the same blank-to-null rule as refinaNull, after XML special characters are cleared.
     */
    private String refinaXMLNull(String to) {
        String str = ToolString.clearSpecialCharacXML(to);
        str = ((str == null) || (str.trim().length() <= 0)) ? null : str;
        return str;
    }

    private String formatarNumeros(Double num, int decimalSize) {
        if (num == null) {
            num = 0.0;
        }
        DecimalFormat form = new DecimalFormat();
        // The English locale fixes the decimal separator to a point, and the pattern has no
        // grouping. So 1234.5 with decimalSize 2 gives 1234.50, and with decimalSize 3 gives
        // 1234.500, because the minimum and maximum fraction digits override the two in the
        // pattern.
        form = (DecimalFormat) DecimalFormat.getInstance(java.util.Locale.ENGLISH);
        form.setMaximumIntegerDigits(15);
        form.applyPattern("###0.00");
        form.setMaximumFractionDigits(decimalSize);
        form.setMinimumFractionDigits(decimalSize);
        return form.format(num);
    }

    private String formatarNumerosNullCaso0(Double num, int decimalSize) {
        if (num == null) {
            num = 0.0;
        }
        // Zero and null both yield null; for example, 0.0 gives null and 7.0 with two decimals
        // gives 7.00.
        if (num == 0) {
            return null;
        } else {
            return formatarNumeros(num, decimalSize);
        }
    }

    /**
     * Unlike the NullCaso0 variant, a null here is sent as 0.
     */
    private String formatarNumeros(Integer num) {
        if (num == null) {
            num = 0;
        }
        return refina(num.toString());
    }

    private String formatarNumerosNullCaso0(Integer num) {
        if (num == null) {
            num = 0;
        }
        if (num == 0) {
            return null;
        } else {
            return refina(num.toString());
        }
    }

    private String formatarNumeros(Long num) {
        if (num == null) {
            num = 0L;
        }
        return refina(num.toString());
    }

    private String formatarNumerosNullCaso0(Long num) {
        if (num == null) {
            num = 0L;
        }
        if (num == 0) {
            return null;
        } else {
            return refina(num.toString());
        }
    }

    private String formatarNumeros(Short num) {
        if (num == null) {
            num = 0;
        }
        return refina(num.toString());
    }

    private String formatarData(Date data) {
        if (data == null) {
            return null;
        }
        // Dates use a four-digit year, then a two-digit month and day, separated by hyphens.
        return DateUtil.dateToStr(data, "yyyy-MM-dd");
    }

    private String formatarDataNull(Date data) {
        if (data == null) {
            return null;
        }
        return formatarData(data);
    }

    private String formatarData(Date data, String mask) {
        if (data == null) {
            return null;
        }
        return DateUtil.dateToStr(data, mask);
    }

    private String formatarHora(Date data) {
        if (data == null) {
            return null;
        }
        // The pattern HH is a 24-hour clock, so 14:05:00 is formatted as
        // "14:05:00".
        return DateUtil.dateToStr(data, "HH:mm:ss");
    }

    private TLoteGNRE.Guias.TDadosGNRE.C05Referencia getC05Referencia(GuiaGNRE g) {
        TLoteGNRE.Guias.TDadosGNRE.C05Referencia c = new TLoteGNRE.Guias.TDadosGNRE.C05Referencia();
        // Year and month both come from the due date; period and instalment are left null.
        c.setAno(DateUtil.yearFromDate(g.getDataVencimento()).toString());
        c.setMes(DateUtil.monthFromDate(g.getDataVencimento()).toString());
        c.setPeriodo(null);
        c.setParcela(null);
        return c;
    }

    private void setDadosEmitente(TLoteGNRE.Guias.TDadosGNRE t, Pessoa emitente) {

    }

}
