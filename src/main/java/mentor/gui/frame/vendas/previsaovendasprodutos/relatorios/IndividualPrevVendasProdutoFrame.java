/*
 * A report panel that prints one sales forecast. When the embedded print panel fires print, it
 * copies the forecast's header fields into Jasper parameters, builds a three-level tree of product
 * classifications with summed quantities, and exports the filled INDIVIDUAL_PREV_VENDAS_PRODUTO
 * report in the requested type. The tree is built from a criteria search plus two named service
 * queries, grouping classification codes by their first three and first six characters. Each
 * group's label comes from the synthetic classification whose code pads that prefix with zeros.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.relatorios;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementorlogger.TLogger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;

public class IndividualPrevVendasProdutoFrame extends javax.swing.JPanel implements PrintReportListener {

    /**
     * The forecast being printed. The no-arg constructor leaves it null; then print does nothing
     * and no listener is registered.
     */
    PrevVendasProduto prevVendasProduto;
    private static final TLogger logger = TLogger.get(IndividualPrevVendasProdutoFrame.class);

    public IndividualPrevVendasProdutoFrame() {
        initComponents();
    }

    public IndividualPrevVendasProdutoFrame(PrevVendasProduto vo) {
        this.prevVendasProduto = vo;
        initComponents();
        // Registering this panel as the listener is what routes the print panel's requests to
        // print and isValidBeforePrint.
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        printReportPanel1 = new PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(140, 87, 140, 88);
        add(printReportPanel1, gridBagConstraints);
    }

    @Override
    public void print(String identificador, int tipoRelatorio) {
        if (prevVendasProduto != null) {

            //Parâmetros
            HashMap params = new HashMap();
            params.put("DATA_INICIAL", prevVendasProduto.getDataInicial());
            params.put("DATA_FINAL", prevVendasProduto.getDataFinal());
            params.put("IDENTIFICADOR", prevVendasProduto.getIdentificador());
            params.put("DATA_CADASTRO", prevVendasProduto.getDataCadastro());
            params.put("DATA_ATUALIZACAO", prevVendasProduto.getDataAtualizacao());
            params.put("DESCRICAO", prevVendasProduto.getDescricao());
            // These lookups require the forecast to have a base price table and a company with a
            // person. Otherwise a NullPointerException escapes, because only JRException and
            // ExceptionService are caught.
            params.put("ID_TABELA", prevVendasProduto.getTabelaPrecoBase().getIdentificador());
            params.put("NOME_TABELA", prevVendasProduto.getTabelaPrecoBase().getDescricao());
            params.put("EMPRESA", prevVendasProduto.getEmpresa().getPessoa().getNome());

            List dados = null;
            try {

                dados = findClassificacoes();

                JasperPrint jp = RelatorioService.getJasperPrintDataSource(CoreReportUtil.getPathRelatoriosIndividuais()
                        + "INDIVIDUAL_PREV_VENDAS_PRODUTO.jasper", params, dados, tipoRelatorio);
                RelatorioService.export(tipoRelatorio, jp);
            } catch (JRException ex) {
                logger.error(ex.getMessage(), ex);
                ex.printStackTrace();
                DialogsHelper.showError("Erro ao gerar o relatório.");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                ex.printStackTrace();
                DialogsHelper.showError("Erro ao gerar o relatório.");
            }
        }
    }

    @Override
    public boolean isValidBeforePrint(String identificador) {
        // No validation is done, so printing always goes ahead.
        return true;
    }

    private List findClassificacoes() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getPrevVendasClassProdDAO().getVOClass());
        // Step one loads every classification linked to this forecast and keeps the first one seen
        // for each distinct three-character code prefix, in search order. A code shorter than
        // three characters would make substring throw.
        bc.and().equal("prevVendasProduto.identificador", prevVendasProduto.getIdentificador());
        List previsoes = Service.executeSearch(bc);

        List temp = new ArrayList();
        List dados = new ArrayList();

        for (Object ob : previsoes) {
            PrevVendasClassProd prev = (PrevVendasClassProd) ob;
            Service.initialize(DAOFactory.getInstance().getClassificacaoProdutosDAO(), prev.getClassificacaoProdutos(), 2);
            String codigo = prev.getClassificacaoProdutos().getCodigo();
            if (!temp.contains(codigo.substring(0, 3))) {

                temp.add(codigo.substring(0, 3));
                dados.add(prev);
            }
        }

        List principal = new ArrayList();
        for (Object obj : dados) {
            Double qtdeNivel1 = 0.0;
            PrevVendasClassProd prev = (PrevVendasClassProd) obj;
            String codigo = prev.getClassificacaoProdutos().getCodigo();

            // For each top-level group, the service query findPrevisaoVendasNivel1 returns
            // classification codes as strings, which are then grouped by their six-character
            // prefix.
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("idPrevisao", prevVendasProduto.getIdentificador());
            request.setAttribute("codigo", codigo.substring(0, 3));
            previsoes = (List) ServiceFactory.getPrevVendasProdutoService().execute(request, "findPrevisaoVendasNivel1");

            temp = new ArrayList();
            List nivel2 = new ArrayList();
            for (Object objec : previsoes) {
                String c = (String) objec;

                if (!temp.contains(c.substring(0, 6))) {
                    temp.add(c.substring(0, 6));

                    HashMap l = new HashMap();
                    request = new CoreRequestContext();
                    request.setAttribute("idPrevisao", prevVendasProduto.getIdentificador());
                    request.setAttribute("codigo", c.substring(0, 6));
                    // Each six-character group's rows come from findPrevisaoVendasNivel3 as arrays
                    // of code, description and BigDecimal quantity. Each row becomes a leaf map,
                    // and its quantity is added to both the group total and the top-level total.
                    List pr = (List) ServiceFactory.getPrevVendasProdutoService().execute(request, "findPrevisaoVendasNivel3");
                    Double qtdeNivel2 = 0.0;
                    List nivel1 = new ArrayList();

                    for (Object obje : pr) {
                        Object[] p = (Object[]) obje;
                        String codig = (String) p[0];
                        String desc = (String) p[1];
                        BigDecimal b = (BigDecimal) p[2];
                        Double qtde = b.doubleValue();

                        qtdeNivel1 = qtdeNivel1 + qtde;
                        qtdeNivel2 = qtdeNivel2 + qtde;

                        HashMap k = new HashMap();
                        k.put("codigo", codig);
                        k.put("descricao", desc);
                        k.put("quantidade", qtde);
                        nivel1.add(k);
                    }

                    // For example, prefix 001002 is labelled by classification 001002000. If that
                    // classification does not exist, the group and its leaves are dropped, but
                    // their quantities stay in the top-level total already summed.
                    ClassificacaoProdutos cl = findSintetica(c.substring(0, 6).concat("000"));
                    l = new HashMap();
                    if (cl != null) {
                        l.put("codigo", cl.getCodigo());
                        l.put("descricao", cl.getDescricao());
                        l.put("quantidade", qtdeNivel2);
                        l.put("nivel1", nivel1);

                        nivel2.add(l);
                    }
                }
            }
            // The top-level label comes from the prefix plus six zeros, so 001 gives 001000000.
            // This map nests the group list under the key nivel2, while each group nests its
            // leaves under nivel1. A missing label drops the whole top-level group.
            ClassificacaoProdutos cla = findSintetica(codigo.substring(0, 3).concat("000000"));

            HashMap l = new HashMap();
            if (cla != null) {
                l.put("codigo", cla.getCodigo());
                l.put("descricao", cla.getDescricao());
                l.put("quantidade", qtdeNivel1);
                l.put("nivel2", nivel2);

                principal.add(l);
            }
        }
        // The returned list of maps is the report's data source in print.
        return principal;
    }

    /**
     * Looks up the classification with exactly this code as a unique result, returning it, or null
     * when nothing matches.
     */
    private ClassificacaoProdutos findSintetica(String codigo) throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getClassificacaoProdutosDAO().getVOClass());
        bc.and().equal("codigo", codigo);
        ClassificacaoProdutos c = (ClassificacaoProdutos) Service.executeSearchUniqueResult(bc);
        if (c != null) {
            return c;
        }

        return null;
    }
    // Variables declaration - do not modify
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    // End of variables declaration
}
