/*
 * Matches each item of each note's NF-e XML to a product of the company through the supplier's
 * de-para, then builds one third-party invoice per note. showPanel asks the de-para service for
 * every note's items, shows all of them in one table, and stores each note's own list under dePara
 * in that note's map. Because the table rows and the note maps hold the same ItemXMLDePara
 * objects, what is set on a row is what closePanel reads. closePanel saves the pairs into the
 * supplier's de-para and then puts the built invoice under nota in each note map, after
 * isValidNext has confirmed that every item has a product, a nature and a model.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.constants.ConstantsNotaFiscal;
import com.touchcomp.basementor.model.vo.DeParaFornecedor;
import com.touchcomp.basementor.model.vo.DeParaFornecedorItem;
import com.touchcomp.basementor.model.vo.Fornecedor;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;

import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.frame.estoque.produto.ProdutoFrame;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoNFeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.deparaitemestfornecedor.ServiceDeParaItemEstFornecedor;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Element;

/**
 * Wizard step that pairs each item of the notes' XML with a product of the company (the
 * supplier's de-para), its operation nature and fiscal model. On going on, the pairs are kept in
 * the supplier's de-para for the next notes, and each note is built from its XML and pairs by the
 * third-party invoice service ("nota" in the note's map).
 */
public class DeParaItensFornecedorFrame extends ContatoPanel implements WizardInterface {

    private static final TLogger logger = TLogger.get(DeParaItensFornecedorFrame.class);
    private final ContatoTable tblItens = new ContatoTable();
    /**
     * Replaced on every showPanel call, whatever the action. notas(), fornecedor() and closePanel
     * all read it, so showPanel must run before closePanel.
     */
    private HashMap parametros;

    public DeParaItensFornecedorFrame() {
        setLayout(new GridBagLayout());
        ContatoScrollPane scroll = new ContatoScrollPane();
        scroll.setViewportView(tblItens);
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1;
        c.weighty = 1;
        add(scroll, c);
    }

    public void afterShow() throws FrameDependenceException {
        // The model takes, at this moment, whether the user may open ProdutoFrame. Each call
        // installs a new, empty model and drops any rows the table held.
        tblItens.setModel(new ProdutoNFeTableModel(new ArrayList(), MenuDispatcher.canAcess(ProdutoFrame.class)));
        tblItens.setColumnModel(new ProdutoNFeColumnModel());
        tblItens.setReadWrite();
    }

    @Override
    public String getDescription() {
        return "De-Para dos itens do fornecedor";
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        // The parameters are kept even when the action is not 1, so closePanel returns the latest
        // map. Only action 1 rebuilds the rows.
        parametros = parameters;
        if (action != 1) {
            return;
        }
        // If afterShow has not installed the item model yet, it is run here so that the table can
        // take ItemXMLDePara rows.
        if (!(tblItens.getModel() instanceof ProdutoNFeTableModel)) {
            try {
                afterShow();
            } catch (FrameDependenceException ex) {
                throw new ContatoWizardException(ex.getMessage(), ex);
            }
        }
        // For example, two notes with 3 and 2 items give five rows in one table, while each note
        // map holds only its own 3 or 2 items under dePara.
        List<ItemXMLDePara> todos = new ArrayList<>();
        for (HashMap h : notas()) {
            List<ItemXMLDePara> itens = new ArrayList<>();
            Fornecedor fornecedor = fornecedor(h);
            String xml = (String) h.get("xmlCompleto");
            Double nrNota = numeroNota(xml);
            for (Object o : getDeParaItens(h, xml)) {
                DeParaFornecedorItem de = (DeParaFornecedorItem) o;
                // Each item starts with the nature and model already stored on its de-para entry,
                // so pairs saved for earlier notes come back filled in.
                ItemXMLDePara item = new ItemXMLDePara(de, fornecedor, nrNota);
                item.setNaturezaOperacao(de.getNaturezaOperacao());
                item.setModeloFiscal(de.getModeloFiscal());
                itens.add(item);
            }
            h.put("dePara", itens);
            todos.addAll(itens);
        }
        tblItens.addRows(todos, false);
    }

    private List<HashMap> notas() {
        return (List<HashMap>) parametros.get("NOTAS");
    }

    /**
     * A note's own supplier takes precedence, and the page-level fornecedor is the fallback.
     * Either may be null, which salvarDePara treats as nothing to save.
     */
    private Fornecedor fornecedor(HashMap h) {
        return h.get("fornecedor") != null ? (Fornecedor) h.get("fornecedor") : (Fornecedor) parametros.get("fornecedor");
    }

    /**
     * Passes the full XML, the note's sincronizar.cod.produto and formatarCodigoBarras flags, the
     * logged company and its purchasing options to the de-para service. Any service error stops
     * the page with a wizard exception.
     */
    private List getDeParaItens(HashMap h, String xml) throws ContatoWizardException {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("xml", xml);
            cq.setAttribute("sincronizar.cod.produto", h.get("sincronizar.cod.produto"));
            cq.setAttribute("formatarCodigoBarras", h.get("formatarCodigoBarras"));
            cq.setAttribute("empresa", StaticObjects.getLogedEmpresa());
            cq.setAttribute("opcoesCompraSuprimentos", StaticObjects.getOpcoesCompraSuprimentos());
            return (List) new ServiceDeParaItemEstFornecedor().execute(cq, ServiceDeParaItemEstFornecedor.GET_DE_PARA_ITEM_EST_FORNECEDOR);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao ler os itens do XML.\n" + ex.getMessage(), ex);
        }
    }

    /**
     * Reads ide/nNF either from a root named NFe or from a wrapper's NFe child in the NF-e
     * namespace. A parse error, a missing element or non-numeric text is logged and gives null.
     * For example, nNF "1234" gives 1234.0.
     */
    private Double numeroNota(String xml) {
        try {
            Element root = ToolJdom.getDocument(xml, ToolJdom.EnumToolJdomEncoding.ISO_8889_1).getRootElement();
            Element nfe = root.getName().equalsIgnoreCase("NFe") ? root : root.getChild("NFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1);
            return Double.valueOf(nfe.getChild("infNFe", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1)
                    .getChild("ide", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1).getChildText("nNF", ConstantsNotaFiscal.NAMESPACE_XML_NFE_X1));
        } catch (ExceptionJDom | RuntimeException ex) {
            logger.error(ex.getClass(), ex);
            return null;
        }
    }

    @Override
    public HashMap closePanel(int action) throws ContatoWizardException {
        // For each note the de-para is saved before the invoice is built. The first failure
        // throws, and earlier notes keep their saved de-para and their nota.
        if (action == 1) {
            for (HashMap h : notas()) {
                List<ItemXMLDePara> itens = (List<ItemXMLDePara>) h.get("dePara");
                salvarDePara(fornecedor(h), itens);
                h.put("nota", importarNota(h, itens));
            }
        }
        return parametros;
    }

    /**
     * New pairs enter the supplier's de-para (created for the supplier when it has none), so the
     * next notes of the supplier find them.
     */
    private void salvarDePara(Fornecedor fornecedor, List<ItemXMLDePara> itens) throws ContatoWizardException {
        if (fornecedor == null) {
            return;
        }
        // When a supplier has several de-paras, the one with the lowest identificador is used, so
        // all new pairs go into one list.
        DeParaFornecedor dePara = (DeParaFornecedor) CoreBdUtil.getInstance().getSession()
                .createQuery("from DeParaFornecedor d where d.fornecedor = :fornecedor order by d.identificador")
                .setParameter("fornecedor", fornecedor).setMaxResults(1).uniqueResult();
        if (dePara == null) {
            dePara = new DeParaFornecedor();
            dePara.setFornecedor(fornecedor);
            dePara.setDataCadastro(new Date());
            // A new de-para is described by the supplier person's name, or by the supplier's
            // string form when it has no person.
            dePara.setDescricao(fornecedor.getPessoa() != null ? fornecedor.getPessoa().getNome() : String.valueOf(fornecedor));
        }
        for (ItemXMLDePara item : itens) {
            DeParaFornecedorItem de = item.getDeParaFornecedorItem();
            // The chosen nature and model are written back to every entry. Only entries not yet in
            // a de-para are attached to this one, which keeps entries from being added twice.
            de.setNaturezaOperacao(item.getNaturezaOperacao());
            de.setModeloFiscal(item.getModeloFiscal());
            if (de.getDeParaFornecedor() == null) {
                de.setDeParaFornecedor(dePara);
                dePara.getItens().add(de);
            }
        }
        try {
            CoreDAOFactory.getInstance().getDAODeParaFornecedor().saveOrUpdate(dePara);
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao salvar o De-Para do fornecedor.\n" + ex.getMessage(), ex);
        }
    }

    private NotaFiscalTerceiros importarNota(HashMap h, List<ItemXMLDePara> itens) throws ContatoWizardException {
        try {
            CoreRequestContext cq = new CoreRequestContext();
            cq.setAttribute("dePara", itens);
            cq.setAttribute("xml", h.get("xmlCompleto"));
            // These note options are copied from the note map as they are, and are null when
            // absent. The invoice the service returns is stored under nota, where
            // EditarNotaFiscalFrame reads it.
            for (String chave : new String[]{"importarStRet", "modoCalculoIcmsSt", "naoRatearVlrAgregado", "buscarValorInformadoNota",
                "stInfluenciaTotNota", "pisCofinsIgNota", "respeitarImpostos", "descartarTitulosXml", "condicaoPagamento",
                "respeitarValoresAcessorios", "respeitarLoteFabricacao"}) {
                cq.setAttribute(chave, h.get(chave));
            }
            return (NotaFiscalTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(cq, "importarNota");
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            throw new ContatoWizardException("Erro ao gerar a nota a partir do XML.\n" + ex.getMessage(), ex);
        }
    }

    @Override
    public boolean isValidNext() throws ContatoWizardException {
        // Checks the rows in table order and stops at the first missing product, nature or model.
        // The "d" prefix followed by "o item ..." forms the Portuguese "do item ..." in the
        // message.
        for (Object o : tblItens.getObjects()) {
            ItemXMLDePara item = (ItemXMLDePara) o;
            DeParaFornecedorItem de = item.getDeParaFornecedorItem();
            String desc = "o item " + de.getCodigo() + " - " + de.getDescricaoXML();
            if (de.getProdutoEntrada() == null) {
                throw new ContatoWizardException("Informe o produto d" + desc + ".");
            }
            if (item.getNaturezaOperacao() == null) {
                throw new ContatoWizardException("Informe a natureza de operação d" + desc + ".");
            }
            if (item.getModeloFiscal() == null) {
                throw new ContatoWizardException("Informe o modelo fiscal d" + desc + ".");
            }
        }
        return true;
    }

    @Override
    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }
}
