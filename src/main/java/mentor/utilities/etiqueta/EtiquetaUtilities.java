/*
 * Prints labels in two ways. One opens a wizard over a list of invoices. The other flattens
 * production packaging into report rows, one map per packaging item, and exports them through a
 * compiled Jasper report. Entities are initialized through Service.initialize before their chained
 * getters are read.
 */
package mentor.utilities.etiqueta;

import com.touchcomp.basementor.model.vo.EmbalagemProducao;
import com.touchcomp.basementor.model.vo.ItemEmbalagemProducao;

import contato.swing.wizard.WizardFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.BaseDAO;
import mentor.gui.components.EscolherOpcaoImpressaoFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.relatorios.ListagemEtqRomaneioItemFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class EtiquetaUtilities {

    public static void emitirEtiquetas(List notasFiscais) {
        ListagemEtqRomaneioItemFrame e = new ListagemEtqRomaneioItemFrame();
        // The same frame instance is added once per invoice, so the wizard's step list is as long
        // as the invoice list, and it is empty for an empty list.
        List comp = new ArrayList();
        e.setNfPropria(notasFiscais);
        for (Object o : notasFiscais) {
            comp.add(e);
        }
        HashMap h = new HashMap();
        h.put("notas", notasFiscais);
        WizardFrame.showWizard(comp, MainFrame.getInstance().getMaxSizeOnScreen(), h, false);
    }

    public static void emitirEtiquetasEmbProducao(List embalagens) throws ExceptionService {
        List aux = new ArrayList();
        for (Object oc : embalagens) {
            EmbalagemProducao emb = (EmbalagemProducao) oc;
            // Each packaging and each of its items is initialized before the nested getters below
            // read from them.
            Service.initialize(BaseDAO.GENERIC_DAO, emb, 1);
            for (ItemEmbalagemProducao i : emb.getItemEmbalagemProducao()) {
                HashMap h = new HashMap();
                Service.initialize(BaseDAO.GENERIC_DAO, i, 1);
                Service.initialize(BaseDAO.GENERIC_DAO, i.getGradeCor().getProdutoGrade().getProduto(), 0);
                h.put("NOME_EMPRESA", emb.getEmpresa().getPessoa().getNome());
                h.put("DATA_ABERTURA", emb.getDataAbertura());
                h.put("DATA_FECHAMENTO", emb.getDataFechamento());
                h.put("CODIGO_EMBALAGEM", emb.getCodigoBarras());
                h.put("NOME_USUARIO", emb.getUsuario().getUsuarioBasico().getPessoa().getNome());
                // True only when the flag is non-null and equals 1; a null flag gives false.
                h.put("CAIXA_LACRADA", emb.getLacraEmbalagem() != null && emb.getLacraEmbalagem().shortValue() == 1 ? true : false);
                h.put("IDENTIFICADOR", i.getGradeCor().getProdutoGrade().getProduto().getIdentificador());
                h.put("QUANTIDADE", i.getQuantidade());
                h.put("DESCRICAO", i.getGradeCor().getProdutoGrade().getProduto().getNomeAuxiliar());
                h.put("GRADE", i.getGradeCor().getCor().getNome());
                h.put("LOTE_UNICO", i.getGradeCor().getProdutoGrade().getProduto().getLoteUnico());
                // Without a manufacturing lot, the three lot keys are simply absent from this
                // row's map.
                if (i.getLoteFabricacao() != null) {
                    h.put("LOTE_FABRICACAO", i.getLoteFabricacao().getLoteFabricacao());
                    h.put("DATA_VALIDADE", i.getLoteFabricacao().getDataValidade());
                    h.put("DATA_FABRICACAO", i.getLoteFabricacao().getDataFabricacao());
                }
                aux.add(h);
            }
        }

        try {
            // The rows are the data source, the parameter map is empty and the output option comes
            // from EscolherOpcaoImpressaoFrame; a failure is rethrown with its cause kept.
            RelatorioService.exportDataSource(CoreReportUtil.getPathOutros() + "OUTROS_ETIQUETA_PRODUCAO.jasper", new HashMap(), EscolherOpcaoImpressaoFrame.getOption(), aux);
        } catch (ExceptionService ex) {
            throw new ExceptionService("Erro ao imprimir a etiqueta.", ex);
        }
    }
}
