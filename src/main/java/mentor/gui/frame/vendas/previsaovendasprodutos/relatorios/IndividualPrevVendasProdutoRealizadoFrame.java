/*
 * Builds and exports a report comparing a sales forecast with the quantities actually invoiced,
 * grouped into a three-level product classification tree. Only the constructor that receives a
 * forecast registers the panel as listener of the embedded print panel, so only that instance
 * reacts to print requests. print copies header fields of the forecast into report parameters and
 * calls findClassificacoes, which queries the services level by level and nests plain maps
 * (groups, subgroups, classifications, products) with planned, realized and cancelled totals. That
 * list is the data source for the Jasper report, which is then exported with the same op code.
 */
package mentor.gui.frame.vendas.previsaovendasprodutos.relatorios;

import com.touchcomp.basementor.model.vo.ClassificacaoProdutos;
import com.touchcomp.basementor.model.vo.PrevVendasClassProd;
import com.touchcomp.basementor.model.vo.PrevVendasProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SituacaoDocumento;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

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

public class IndividualPrevVendasProdutoRealizadoFrame extends JPanel implements PrintReportListener {

    /**
     * Forecast being reported; it stays null with the no-argument constructor, and print then does
     * nothing.
     */
    PrevVendasProduto prevVendasProduto;
    private final static TLogger logger = TLogger.get(IndividualPrevVendasProdutoRealizadoFrame.class);
    private ContatoCheckBox chkExibirProdutos;
    private ContatoPanel contatoPanel1;
    private PrintReportPanel printReportPanel1;

    public IndividualPrevVendasProdutoRealizadoFrame() {
        initComponents();
    }

    /**
     * The listener is set after initComponents because printReportPanel1 is only created there.
     */
    public IndividualPrevVendasProdutoRealizadoFrame(PrevVendasProduto vo) {
        this.prevVendasProduto = vo;
        initComponents();
        printReportPanel1.setListener(this);
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        chkExibirProdutos = new ContatoCheckBox();
        printReportPanel1 = new PrintReportPanel();

        setLayout(new GridBagLayout());

        chkExibirProdutos.setText("Exibir Produtos Vendidos");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel1.add(chkExibirProdutos, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        contatoPanel1.add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        // The large insets keep the inner panel centred with fixed margins around it.
        gridBagConstraints.insets = new Insets(140, 88, 140, 88);
        add(contatoPanel1, gridBagConstraints);

    }

    @Override
    public void print(String name, int op) {
        if (prevVendasProduto != null) {
            HashMap params = new HashMap();

            params.put("DATA_INICIAL", prevVendasProduto.getDataInicial());
            params.put("DATA_FINAL", prevVendasProduto.getDataFinal());
            params.put("IDENTIFICADOR", prevVendasProduto.getIdentificador());
            params.put("DATA_CADASTRO", prevVendasProduto.getDataCadastro());
            params.put("DATA_ATUALIZACAO", prevVendasProduto.getDataAtualizacao());
            params.put("DESCRICAO", prevVendasProduto.getDescricao());
            // These lines require the forecast to have a base price table and a company with a
            // person; the catches below do not cover a NullPointerException from them.
            params.put("ID_TABELA", prevVendasProduto.getTabelaPrecoBase().getIdentificador());
            params.put("NOME_TABELA", prevVendasProduto.getTabelaPrecoBase().getDescricao());
            params.put("EMPRESA", prevVendasProduto.getEmpresa().getPessoa().getNome());
            // getSelectedObjects returns an array only while the box is ticked, so the report
            // receives 1 when ticked and 0 otherwise.
            if(chkExibirProdutos.getSelectedObjects() != null)
                params.put("EXIBIR_PRODUTOS", 1);
            else params.put("EXIBIR_PRODUTOS", 0);
            List dados = null;

            try {
                // The tree from findClassificacoes is the data source; the header values travel
                // only in params.
                dados = findClassificacoes();

                JasperPrint jp = RelatorioService.getJasperPrintDataSource(
                        CoreReportUtil.getPathRelatoriosIndividuais()
                        + "INDIVIDUAL_PREV_VENDAS_PRODUTO_REALIZ.jasper",
                        params, dados, op);
                RelatorioService.export(op, jp);
            } catch (JRException ex) {
                logger.error(ex.getCause(), ex);
                ex.printStackTrace();
                DialogsHelper.showError("Erro ao gerar o relatório.");
            } catch (ExceptionService ex) {
                logger.error(ex.getCause(), ex);
                ex.printStackTrace();
                DialogsHelper.showError("Erro ao gerar o relatório.");
            }
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Nothing is checked, so printing is always allowed.
        return true;
    }

    /**
     * Returns level-1 maps, each holding its level-2 maps under "nivel2", each of which holds its
     * leaf classification maps under "nivel1". Codes are read as a 3-character group prefix, a
     * 6-character subgroup prefix and the full code, so every code read here must have at least
     * those lengths or substring throws.
     */
    private List findClassificacoes() throws ExceptionService {
        BaseCriteria bc = BaseCriteria.create(DAOFactory.getInstance().getPrevVendasClassProdDAO().getVOClass());
        bc.and().equal("prevVendasProduto.identificador", prevVendasProduto.getIdentificador());
        List previsoes = Service.executeSearch(bc);
        List temp = new ArrayList();
        List dados = new ArrayList();
        for(Object ob : previsoes){
            PrevVendasClassProd prev = (PrevVendasClassProd)ob;
            // The classification is initialized through its DAO before its code is read.
            Service.initialize(DAOFactory.getInstance().getClassificacaoProdutosDAO(),
                    prev.getClassificacaoProdutos(), 2);
            String codigo = prev.getClassificacaoProdutos().getCodigo();
            // Keeps one forecast line per 3-character prefix: "001002003" and "001005007" both
            // give "001", so only the first is kept and drives one level-1 group.
            if(!temp.contains(codigo.substring(0, 3))){
                temp.add(codigo.substring(0, 3));
                dados.add(prev);
            }
        }
        List principal = new ArrayList();
        for(Object obj : dados){
            // Level-1 totals restart for every group prefix.
            Double qtdeNivel1 = 0D;
            Double qtdeRealizadaNivel1 = 0D;
            Double qtdeCanceladaNivel1 = 0D;
            PrevVendasClassProd prev = (PrevVendasClassProd)obj;
            String codigo = prev.getClassificacaoProdutos().getCodigo();
            CoreRequestContext request = new CoreRequestContext();
            request.setAttribute("idPrevisao", prevVendasProduto.getIdentificador());
            request.setAttribute("codigo", codigo.substring(0, 3));
            // previsoes is reused here for the codes under this group prefix, each cast to String.
            previsoes = (List)ServiceFactory.getPrevVendasProdutoService().execute(request, "findPrevisaoVendasNivel1");
            // temp is reset, so the 6-character dedupe below only applies within the current
            // group.
            temp = new ArrayList();
            List nivel2 = new ArrayList();
            for(Object objec : previsoes){
                String c = (String)objec;
                if(!temp.contains(c.substring(0, 6))){
                    temp.add(c.substring(0, 6));
                    HashMap m = new HashMap();
                    request = new CoreRequestContext();
                    request.setAttribute("idPrevisao", prevVendasProduto.getIdentificador());
                    request.setAttribute("codigo", c.substring(0, 6));
                    // Each row is an Object[] of code, description and planned quantity as
                    // BigDecimal.
                    List pr = (List)ServiceFactory.getPrevVendasProdutoService().execute(request, "findPrevisaoVendasNivel3");
                    Double qtdeNivel2 = 0D;
                    Double qtdeRealizadaNivel2 = 0D;
                    Double qtdeCanceladaNivel2 = 0D;
                    List nivel1 = new ArrayList();
                    request = new CoreRequestContext();
                    request.setAttribute("dataInicial", prevVendasProduto.getDataInicial());
                    request.setAttribute("dataFinal", prevVendasProduto.getDataFinal());
                    // Note ids in the forecast's date range; this query runs again for every
                    // subgroup with the same arguments.
                    List idNotas = (List)ServiceFactory.getServiceNotaFiscalPropria().execute(request, "findNotaPorData");
                    for(Object obje : pr){
                        Object[] p = (Object[])obje;
                        String codig = (String)p[0];
                        String desc = (String)p[1];
                        BigDecimal b = (BigDecimal)p[2];
                        Double qtdePrevistaNivel3 = b.doubleValue();
                        // The planned quantity is added to the group and subgroup totals as soon
                        // as the row is read, before any lookup of the synthetic classifications.
                        qtdeNivel1 += qtdePrevistaNivel3;
                        qtdeNivel2 += qtdePrevistaNivel3;
                        List qtdes = new ArrayList();
                        // Realized rows are fetched note by note and concatenated into one list
                        // for this code.
                        for(Object o : idNotas){
                            Long idNota = (Long)o;
                            request = new CoreRequestContext();
                            request.setAttribute("codigo", codig);
                            request.setAttribute("dataInicial", prevVendasProduto.getDataInicial());
                            request.setAttribute("dataFinal", prevVendasProduto.getDataFinal());
                            request.setAttribute("idNota", idNota);
                            qtdes.addAll((List)ServiceFactory.getPrevVendasProdutoService().execute(request, "findPrevisaoVendasRealNivel3"));
                        }
                        Double qtdeRealizadaNivel3 = 0D;
                        Double qtdeCanceladaNivel3 = 0D;
                        List produtos = new ArrayList();
                        for(Object ob : qtdes){
                            // Each row is a map keyed PRODUTO, QUANTIDADE and SITUACAO_DOCUMENTO.
                            HashMap hh = (HashMap)ob;
                            Produto prod = (Produto)hh.get("PRODUTO");
                            Double qtde = (Double)hh.get("QUANTIDADE");
                            Double qtdeReal = 0D;
                            Double qtdeCanc = 0D;
                            SituacaoDocumento sit = (SituacaoDocumento)hh.get("SITUACAO_DOCUMENTO");
                            // situações 02, 03 e 04 contam como canceladas
                            if(sit.getCodigo().equals("02") || sit.getCodigo().equals("03") || sit.getCodigo().equals("04"))
                                qtdeCanc = qtde;
                            else qtdeReal = qtde;
                            // The leaf totals are summed before the per-product merge, so they
                            // match the sum of the product entries.
                            qtdeRealizadaNivel3 += qtdeReal;
                            qtdeCanceladaNivel3 += qtdeCanc;
                            // Rows for the same product id are merged by a linear search: rows of
                            // 5.0 normal and 2.0 cancelled for one product give a single entry
                            // with qtdeRealizada 5.0 and qtdeCancelada 2.0.
                            boolean show = true;
                            for(Object object : produtos){
                                HashMap map = (HashMap)object;
                                if(map.get("idProduto").equals(prod.getIdentificador())){
                                    Double qteReal = (Double)map.get("qtdeRealizada");
                                    Double qteCanc = (Double)map.get("qtdeCancelada");
                                    map.put("qtdeRealizada", qteReal + qtdeReal);
                                    map.put("qtdeCancelada", qteCanc + qtdeCanc);
                                    show = false;
                                    break;
                                }
                            }
                            // The first row of a product creates its entry with that row's split
                            // quantities.
                            if(show){
                                HashMap l = new HashMap();
                                l.put("idProduto", prod.getIdentificador());
                                l.put("nomeProduto", prod.getNome());
                                l.put("qtdeRealizada", qtdeReal);
                                l.put("qtdeCancelada", qtdeCanc);
                                produtos.add(l);
                            }
                        }
                        // Leaf realized and cancelled totals roll up to both the subgroup and the
                        // group.
                        qtdeRealizadaNivel1 += qtdeRealizadaNivel3;
                        qtdeRealizadaNivel2 += qtdeRealizadaNivel3;
                        qtdeCanceladaNivel1 += qtdeCanceladaNivel3;
                        qtdeCanceladaNivel2 += qtdeCanceladaNivel3;
                        // Leaf node: the full classification code with its own planned, realized
                        // and cancelled figures and its product list.
                        HashMap k = new HashMap();
                        k.put("codigo", codig);
                        k.put("descricao", desc);
                        k.put("quantidade", qtdePrevistaNivel3);
                        k.put("qtdeRealizada", qtdeRealizadaNivel3);
                        k.put("qtdeCancelada", qtdeCanceladaNivel3);
                        k.put("produtos", produtos);
                        nivel1.add(k);
                    }
                    // The subgroup's synthetic classification has the 6-character prefix padded
                    // with "000", e.g. "001002" becomes "001002000". If none exists the subgroup
                    // is left out, while its quantities stay in the group totals.
                    ClassificacaoProdutos cl = findSintetica(c.substring(0, 6).concat("000"));
                    HashMap l = new HashMap();
                    if(cl != null){
                        l.put("codigo", cl.getCodigo());
                        l.put("descricao", cl.getDescricao());
                        l.put("quantidade", qtdeNivel2);
                        l.put("qtdeRealizada", qtdeRealizadaNivel2);
                        l.put("qtdeCancelada", qtdeCanceladaNivel2);
                        l.put("nivel1", nivel1);
                        nivel2.add(l);
                    }
                }
            }
            // The group's synthetic classification pads the 3-character prefix with "000000", e.g.
            // "001" becomes "001000000"; without it the whole group is left out of the result.
            ClassificacaoProdutos cla = findSintetica(codigo.substring(0, 3).concat("000000"));
            HashMap l = new HashMap();
            if(cla != null){
                l.put("codigo", cla.getCodigo());
                l.put("descricao", cla.getDescricao());
                l.put("quantidade", qtdeNivel1);
                l.put("qtdeRealizada", qtdeRealizadaNivel1);
                l.put("qtdeCancelada", qtdeCanceladaNivel1);
                l.put("nivel2", nivel2);
                principal.add(l);
            }
        }
        return principal;
    }

    /**
     * Looks up the classification with exactly this code and returns it, or null when the search
     * finds none.
     */
    private ClassificacaoProdutos findSintetica(String codigo) throws ExceptionService{
        BaseCriteria bcPrev = BaseCriteria.create(DAOFactory.getInstance().getClassificacaoProdutosDAO().getVOClass());
        bcPrev.and().equal("codigo", codigo);
        ClassificacaoProdutos c = (ClassificacaoProdutos)Service.executeSearchUniqueResult(bcPrev);
        if(c != null)
            return c;
        return null;
    }
}
