/*
 * Copies the ICMS values of one item of an imported NF-e XML into the ItemNotaTerceiros' fiscal
 * book item. valoresImpostosICMS first reads the Simples Nacional credit, then picks the first
 * regular ICMS group and reads base, rate, reduction, ICMS, desonerated and FCP ST values.
 * processaValoresAcordoModeloFiscal then splits the amounts by the fiscal model's rules, and
 * setIcmsST fills the ST fields last. Every child is read under one NF-e namespace, and numeric
 * texts are parsed with new Double, so non-numeric text raises NumberFormatException.
 */
package mentor.service.impl.notafiscalterceiros;

import com.touchcomp.basementor.constants.ConstantsNotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.MotivoDesoneracaoIcms;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.utilities.impl.calculoimpostos.CalculoICMSEntUtilities;

import org.jdom2.Element;
import org.jdom2.Namespace;

public class AuxImportaNotaTerceirosICMS {

    private Namespace namespace = ConstantsNotaFiscalTerceiros.NAMESPACE_XML_NFE_X1;
    private static final TLogger logger = TLogger.get(AuxImportaNotaTerceirosICMS.class);

    /**
     * Returns the first ICMSxx child found in the listed order, or null when the parent holds none
     * of these groups, for example when only an ICMSSN group is present.
     */
    private Element getIcms(Element icms) {
        String[] compICMS = {"00", "10", "20", "30", "40", "51", "60", "70", "90"};
        for (String cp : compICMS) {
            Element icmsInt = icms.getChild("ICMS" + cp, namespace);
            if (icmsInt != null) {
                return icmsInt;
            }
        }
        return null;
    }

    public void valoresImpostosICMS(
            Element icms,
            ItemNotaTerceiros vo,
            Short importarStRet,
            Short modoCalculoIcmsSt,
            Short buscarValorInformadoNota,
            Short respeitarValoresXML) {
        if (icms == null) {
            return;
        }
        // The Simples Nacional credit is read before the regular group lookup. An item carrying
        // only an ICMSSN101, ICMSSN201 or ICMSSN900 group therefore still gets its credit rate and
        // value, even though the method returns at the next check.
        setIcmsSimples(icms, vo);
        Element icmsInt = getIcms(icms);
        if (icmsInt == null) {
            return;
        }
        if (icmsInt.getChildText("vBC", namespace) != null) {
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(new Double(icmsInt.getChildText("vBC", namespace)));
        }
        if (icmsInt.getChildText("pICMS", namespace) != null) {
            vo.getItemNotaLivroFiscal().setAliquotaIcms(new Double(icmsInt.getChildText("pICMS", namespace)));
        }

        // The reduction percentage comes from the XML's pRedBC when either flag equals 1 or the
        // item's incidence code is "060", and is 0.0 when that tag is absent. Otherwise a fiscal
        // model whose reduction type is 2 supplies its own percentage, and in any other case the
        // product's percentage is used.
        if (ToolMethods.isEquals(buscarValorInformadoNota, (short) 1)
                || ToolMethods.isEquals(respeitarValoresXML, (short) 1)
                || vo.getIncidenciaIcms().getCodigo().equals("060")) {
            if (icmsInt.getChildText("pRedBC", namespace) != null) {
                vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(new Double(icmsInt.getChildText("pRedBC", namespace)));
            } else {
                vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(0.0);
            }
        } else if (ToolMethods.isEquals(vo.getModeloFiscal().getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), (short) 2)) {
            vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(vo.getModeloFiscal().getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            vo.getItemNotaLivroFiscal().setPercReducaoBCIcms(vo.getProduto().getReducaoBaseCalcIcms());
        }



        if (icmsInt.getChildText("vICMS", namespace) != null) {
            vo.getItemNotaLivroFiscal().setVrIcms(new Double(icmsInt.getChildText("vICMS", namespace)));
        }
        // The desonerated value read here is later subtracted from the exempt amount in
        // processaValoresAcordoModeloFiscal when the model's dispensed-ICMS option is 1 or 2.
        if (icmsInt.getChildText("vICMSDeson", namespace) != null) {
            vo.getItemNotaLivroFiscal().setVrIcmsDesonerado(new Double(icmsInt.getChildText("vICMSDeson", namespace)));
        }
        if (icmsInt.getChildText("motDesICMS", namespace) != null) {
            String codigo = icmsInt.getChildText("motDesICMS", namespace);
            vo.getItemNotaLivroFiscal().setMotivoDesoneracaoIcms(getMotivoDesoneracaoIcms(codigo));
        }

        if (icmsInt.getChildText("vFCPST", namespace) != null) {
            vo.getItemNotaLivroFiscal().setValorFCPSt(new Double(icmsInt.getChildText("vFCPST", namespace)));
        }
        if (icmsInt.getChildText("pFCPST", namespace) != null) {
            vo.getItemNotaLivroFiscal().setAliquotaFCPSt(new Double(icmsInt.getChildText("pFCPST", namespace)));
        }
        if (icmsInt.getChildText("vBCFCPST", namespace) != null) {
            vo.getItemNotaLivroFiscal().setValorBCFCPSt(new Double(icmsInt.getChildText("vBCFCPST", namespace)));
        }

        // This runs after the base, ICMS and reduction values are read, because the split and the
        // base gross-up use them. ST handling comes last and touches only ST, cost and retained
        // fields.
        processaValoresAcordoModeloFiscal(vo);

        setIcmsST(icmsInt, modoCalculoIcmsSt, vo, importarStRet);
    }

    /**
     * modoCalculoIcmsSt must not be null, since equals is called on it. Mode 0 stores the XML ST
     * figures in the regular ST fields. Any other mode stores them as cost values and zeroes the
     * regular ST fields.
     */
    private void setIcmsST(Element icmsInt, Short modoCalculoIcmsSt, ItemNotaTerceiros vo, Short importarStRet) {
        if (modoCalculoIcmsSt.equals((short) 0)) {
            if (icmsInt.getChildText("vBCST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(new Double(icmsInt.getChildText("vBCST", namespace)));
            }
            if (icmsInt.getChildText("pICMSST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setAliquotaIcmsST(new Double(icmsInt.getChildText("pICMSST", namespace)));
            }
            if (icmsInt.getChildText("vICMSST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrIcmsSt(new Double(icmsInt.getChildText("vICMSST", namespace)));
            }
            // Because this runs after vICMSST is read, importarStRet equal to 1 lets the retained
            // value replace the ST value. Otherwise the retained value goes to its own field and
            // the ST value stays as read. The base below follows the same rule.
            if ((importarStRet != null) && (importarStRet.shortValue() == 1) && (icmsInt.getChildText("vICMSSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrIcmsSt(new Double(icmsInt.getChildText("vICMSSTRet", namespace)));
            } else if (icmsInt.getChildText("vICMSSTRet", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrICMSSTRet(new Double(icmsInt.getChildText("vICMSSTRet", namespace)));
            }
            if ((importarStRet != null) && (importarStRet.shortValue() == 1) && (icmsInt.getChildText("vBCSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(new Double(icmsInt.getChildText("vBCSTRet", namespace)));
            } else if (icmsInt.getChildText("vBCSTRet", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrBCICMSSTRet(new Double(icmsInt.getChildText("vBCSTRet", namespace)));
            }
            if (icmsInt.getChildText("pMVAST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(new Double(icmsInt.getChildText("pMVAST", namespace)));
            }

            if (icmsInt.getChildText("vICMSSubstituto", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrIcmsSubstituto(new Double(icmsInt.getChildText("vICMSSubstituto", namespace)));
            }
        } else {
            if (icmsInt.getChildText("vBCST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrBCCustoICMSST(new Double(icmsInt.getChildText("vBCST", namespace)));
            }
            if (icmsInt.getChildText("vICMSST", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrCustoICMSST(new Double(icmsInt.getChildText("vICMSST", namespace)));
            }
            if ((importarStRet != null) && (importarStRet.shortValue() == 1) && (icmsInt.getChildText("vICMSSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrCustoICMSST(new Double(icmsInt.getChildText("vICMSSTRet", namespace)));
            } else if (icmsInt.getChildText("vICMSSTRet", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrICMSSTRet(new Double(icmsInt.getChildText("vICMSSTRet", namespace)));
            }
            if ((importarStRet != null) && (importarStRet.shortValue() == 1) && (icmsInt.getChildText("vBCSTRet", namespace) != null)) {
                vo.getItemNotaLivroFiscal().setVrBCCustoICMSST(new Double(icmsInt.getChildText("vBCSTRet", namespace)));
            } else if (icmsInt.getChildText("vBCSTRet", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrBCICMSSTRet(new Double(icmsInt.getChildText("vBCSTRet", namespace)));
            }

            if (icmsInt.getChildText("vICMSSubstituto", namespace) != null) {
                vo.getItemNotaLivroFiscal().setVrIcmsSubstituto(new Double(icmsInt.getChildText("vICMSSubstituto", namespace)));
            }
            // The zeroing comes after the reads, so in cost mode the regular ST base, rate, value
            // and MVA end as 0.0 whatever the XML holds.
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcmsSt(0.0);
            vo.getItemNotaLivroFiscal().setAliquotaIcmsST(0.0);
            vo.getItemNotaLivroFiscal().setVrIcmsSt(0.0);
            vo.getItemNotaLivroFiscal().setDescontoPadraoIcmsST(0.0);
        }
    }

    private void processaValoresAcordoModeloFiscal(ItemNotaTerceiros vo) {
        ItemNotaLivroFiscal item = vo.getItemNotaLivroFiscal();
        // With tax recovery set to 1, the whole base goes to exempt when the model's incidence is
        // exempt, to taxed when ICMS is positive, and to other otherwise. Without recovery the
        // ICMS moves to the non-recoverable field, the base goes to other, and the ICMS is zeroed.
        if (vo.getModeloFiscal().getModeloFiscalIcms().getRecuperarTributosIcms().shortValue() == 1) {
            if (incidenciaIsenta(vo.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms())) {
                item.setVrIcmsIsento(item.getVrBcCalculoIcms());
            } else if (item.getVrIcms() > 0.0) {
                item.setVrIcmsTributado(item.getVrBcCalculoIcms());
            } else {
                item.setVrIcmsOutros(item.getVrBcCalculoIcms());
            }
        } else {
            item.setVrIcmsSemAprov(item.getVrIcms());
            item.setVrIcmsOutros(item.getVrBcCalculoIcms());
            item.setVrIcms(0.0);
        }

        // The fiscal model's incidence code is checked, not the XML's, and only a positive
        // percentage triggers the base gross-up.
        if (incidenciaReducao(vo.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms())
                && (vo.getItemNotaLivroFiscal().getPercReducaoBCIcms() > 0.0)) {
            Double percRed = vo.getItemNotaLivroFiscal().getPercReducaoBCIcms();
            Double bcICMS = vo.getItemNotaLivroFiscal().getVrBcCalculoIcms();
            Double diferenca = 100.0 - percRed;
            // vrReduz restores the part removed from the base. With percRed 20 and base 800,
            // diferenca is 80 and vrReduz is 20 * 800 / 80 = 200, so total is 1000. A percentage
            // of 100 or more gives a vrReduz of 0.0.
            Double vrReduz = diferenca > 0.0 ? contatocore.util.ContatoFormatUtil.arrredondarNumero(percRed * bcICMS / diferenca, 2) : 0.0;
            Double total = contatocore.util.ContatoFormatUtil.arrredondarNumero(bcICMS + vrReduz, 2);
            // Rounding drift is pushed into vrReduz so that the new base equals product plus
            // service. If that sum is 1005 in the example, dif is 5, vrReduz becomes 205 and the
            // base 1005. A sum of 998 gives 198 and 998.
            if (total > vo.getVrProduto() + vo.getVrServico()) {
                Double dif = contatocore.util.ContatoFormatUtil.arrredondarNumero(total - (vo.getVrProduto() + vo.getVrServico()), 2);
                vrReduz = vrReduz - dif;
            } else if (total < vo.getVrProduto() + vo.getVrServico()) {
                Double dif = contatocore.util.ContatoFormatUtil.arrredondarNumero((vo.getVrProduto() + vo.getVrServico()) - total, 2);
                vrReduz = vrReduz + dif;
            }
            // The restored part is recorded both as non-taxed and as exempt, overwriting any
            // exempt amount set by the split above.
            vo.getItemNotaLivroFiscal().setVrBcCalculoIcms(bcICMS + vrReduz);
            vo.getItemNotaLivroFiscal().setVrNaoTribICMS(vrReduz);
            vo.getItemNotaLivroFiscal().setVrIcmsIsento(vrReduz);

            // With the dispensed-ICMS option at 1 or 2, the desonerated value is taken out of the
            // exempt amount. For example, vrReduz 200 and desonerated 30 give 170.
            if ((vo.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto() != null)
                    && ((vo.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 1))
                    || (vo.getModeloFiscal().getModeloFiscalIcms().getIcmsDispensadoDesconto().equals((short) 2)))) {
                vo.getItemNotaLivroFiscal().setVrIcmsIsento(vrReduz - vo.getItemNotaLivroFiscal().getVrIcmsDesonerado());
            }
        }
    }

    private boolean incidenciaIsenta(IncidenciaIcms incidenciaIcms) {
        return CalculoICMSEntUtilities.isIncidenciaIsenta(incidenciaIcms.getCodigo());
    }

    /**
     * A three-character code such as "020" is cut to its last two characters, "20", before the
     * reduction check. Codes of other lengths pass unchanged.
     */
    private boolean incidenciaReducao(IncidenciaIcms incidenciaIcms) {
        String codigo = incidenciaIcms.getCodigo();
        if (codigo.trim().length() == 3) {
            codigo = codigo.substring(1);
        }
        return CalculoICMSEntUtilities.isIncidenciaReducao(codigo);
    }

    private MotivoDesoneracaoIcms getMotivoDesoneracaoIcms(String codigo) {
        try {
            BaseCriteria bc = BaseCriteria.create(CoreDAOFactory.getInstance().getDAOMotivoDesoneracaoIcms().getVOClass());
            bc.and().equal("codigo", codigo);
            return (MotivoDesoneracaoIcms) Service.executeSearchUniqueResult(bc);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar o motivo de desoneração de icms!");
        }
        return null;
    }

    /**
     * Checks ICMSSN101, then ICMSSN201, then ICMSSN900 and uses the first one present. It copies
     * pCredSN and vCredICMSSN into the Simples credit rate and value when each exists.
     */
    private void setIcmsSimples(Element icms, ItemNotaTerceiros vo) {
        Element icmsSimples = icms.getChild("ICMSSN101", namespace);
        if (icmsSimples == null) {
            icmsSimples = icms.getChild("ICMSSN201", namespace);
        }
        if (icmsSimples == null) {
            icmsSimples = icms.getChild("ICMSSN900", namespace);
        }
        if (icmsSimples == null) {
            return;
        }
        Element aliq = icmsSimples.getChild("pCredSN", namespace);
        Element vlr = icmsSimples.getChild("vCredICMSSN", namespace);
        if (aliq != null) {
            vo.getItemNotaLivroFiscal().setAliquotaICMSSimples(new Double(aliq.getText()));
        }
        if (vlr != null) {
            vo.getItemNotaLivroFiscal().setValorICMSSimples(new Double(vlr.getText()));
        }
    }
}
