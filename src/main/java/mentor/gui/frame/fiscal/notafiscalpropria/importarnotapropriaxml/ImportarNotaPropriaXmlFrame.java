/*
 * Screen built on BasePanel that fills a new own invoice from a chosen NF-e XML and saves it
 * through the NotaFiscalPropria DAO. lerArquivo parses the file with ToolJdom. lerNota maps the
 * ide, protNFe, dest and det elements onto a fresh invoice and its items, and
 * currentObjectToScreen shows the result. The user then sets the nature of operation and each
 * row's fiscal model. Before saving, screenToCurrentObject reruns the tax calculation, the totals
 * and the book lines. isValidBeforeSave returns false until the number, client, nature, items and
 * every item's fiscal model are present. currentObject, inherited from BasePanel, is the state all
 * of these share.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml;

import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ModeloDocFiscal;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import javax.swing.JScrollPane;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model.ProdImpXmlNFpColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.importarnotapropriaxml.model.ProdImpXmlNFpTableModel;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.database.mentor.CoreBdUtil;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;
import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;

/**
 * Importação de uma NF-e própria já emitida a partir do seu XML: o arquivo dá número, série,
 * chave, emissão, protocolo, cliente (pelo CNPJ/CPF do destinatário) e os itens (produto pelo
 * código do XML: identificador ou código auxiliar); o usuário informa a natureza de operação e o
 * modelo fiscal de cada item, e a nota é salva.
 */
public class ImportarNotaPropriaXmlFrame extends BasePanel {

    private static final TLogger logger = TLogger.get(ImportarNotaPropriaXmlFrame.class);
    /**
     * Every element lookup passes this namespace, so elements written outside it are not found by
     * these getChild calls.
     */
    private static final Namespace NS = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    private ContatoTextField txtArquivo;
    private ContatoButton btnPesquisarArquivo;
    private ContatoTextField txtNumero;
    private ContatoTextField txtSerie;
    private ContatoTextField txtChave;
    private ContatoTextField txtDataEmissao;
    private ContatoTextField txtCliente;
    /**
     * The entity chosen here is copied onto the invoice by the listener, by lerArquivo and by
     * screenToCurrentObject.
     */
    private SearchEntityFrame pnlNaturezaOperacao;
    private ContatoTable tblProdutos;

    public ImportarNotaPropriaXmlFrame() {
        initComponents();
        pnlNaturezaOperacao.setBaseDAO(DAOFactory.getInstance().getNaturezaOperacaoDAO());
        // the invoice takes the nature chosen, whose models the rows' Modelo Fiscal cells offer
        pnlNaturezaOperacao.addEntityChangedListener(new EntityChangedListener() {
            @Override
            public void objectChanged(Object change, Object source) {
            }

            @Override
            public void objectFindChanged(Object change, Object source) {
                // With no invoice loaded yet, the choice stays only in the panel and is picked up
                // later by lerArquivo or screenToCurrentObject.
                if (currentObject != null) {
                    ((NotaFiscalPropria) currentObject).setNaturezaOperacao((NaturezaOperacao) change);
                }
            }
        });
        // The model starts with no rows; setReadWrite lets the user edit cells such as the fiscal
        // model.
        tblProdutos.setModel(new ProdImpXmlNFpTableModel(null));
        tblProdutos.setColumnModel(new ProdImpXmlNFpColumnModel());
        tblProdutos.setReadWrite();
    }

    private void initComponents() {
        setLayout(new GridBagLayout());
        ContatoPanel pnlArquivo = new ContatoPanel();
        pnlArquivo.setLayout(new GridBagLayout());
        txtArquivo = new ContatoTextField();
        txtArquivo.setPreferredSize(new Dimension(450, 18));
        txtArquivo.setMinimumSize(new Dimension(450, 18));
        txtArquivo.putClientProperty("ACCESS", 0);
        btnPesquisarArquivo = new ContatoButton();
        btnPesquisarArquivo.setText("Pesquisar XML");
        btnPesquisarArquivo.addActionListener(e -> lerArquivo());
        // The add here is the private helper below, whose arguments are container, component, x, y
        // and width.
        add(pnlArquivo, new ContatoLabel("Arquivo XML da NF-e"), 0, 0, 2);
        add(pnlArquivo, txtArquivo, 0, 1, 1);
        add(pnlArquivo, btnPesquisarArquivo, 1, 1, 1);
        add(this, pnlArquivo, 0, 0, 5);

        txtNumero = campo(80);
        txtSerie = campo(40);
        txtChave = campo(330);
        txtDataEmissao = campo(80);
        txtCliente = campo(330);
        add(this, new ContatoLabel("Número"), 0, 1, 1);
        add(this, new ContatoLabel("Série"), 1, 1, 1);
        add(this, new ContatoLabel("Emissão"), 2, 1, 1);
        add(this, new ContatoLabel("Chave de acesso"), 3, 1, 1);
        add(this, txtNumero, 0, 2, 1);
        add(this, txtSerie, 1, 2, 1);
        add(this, txtDataEmissao, 2, 2, 1);
        add(this, txtChave, 3, 2, 1);
        add(this, new ContatoLabel("Cliente"), 0, 3, 4);
        add(this, txtCliente, 0, 4, 4);

        pnlNaturezaOperacao = new SearchEntityFrame();
        add(this, pnlNaturezaOperacao, 0, 5, 5);

        tblProdutos = new ContatoTable();
        JScrollPane scroll = new JScrollPane(tblProdutos);
        scroll.setMinimumSize(new Dimension(700, 250));
        scroll.setPreferredSize(new Dimension(700, 250));
        add(this, scroll, 0, 6, 5);
    }

    /**
     * Builds a display field with a fixed width in pixels, e.g. campo(80) gives 80 by 18 as both
     * its minimum and its preferred size.
     */
    private ContatoTextField campo(int largura) {
        ContatoTextField t = new ContatoTextField();
        t.setMinimumSize(new Dimension(largura, 18));
        t.setPreferredSize(new Dimension(largura, 18));
        t.putClientProperty("ACCESS", 0);
        return t;
    }

    /**
     * Every component placed this way is anchored top-left with insets of 3 above and 5 to the
     * left, and has no fill or weight, so fields keep their preferred width.
     */
    private void add(java.awt.Container pai, java.awt.Component c, int x, int y, int largura) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = largura;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        pai.add(c, g);
    }

    private void lerArquivo() {
        // When getCurrentState() is 0, reading is refused and the user is asked to click new
        // first.
        if (getCurrentState() == 0) {
            DialogsHelper.showError("Clique em novo para importar uma nota.");
            return;
        }
        // A cancelled chooser returns null and leaves the screen as it was.
        File file = ContatoFileChooserUtilities.getFileToLoad();
        if (file == null) {
            return;
        }
        try {
            // If parsing or mapping fails, currentObject and the path field keep their old values,
            // since both are set only after lerNota returns.
            NotaFiscalPropria nota = lerNota(ToolJdom.getDocument(file));
            // Takes the nature already chosen in the panel, which is null if none has been picked
            // yet.
            nota.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
            txtArquivo.setText(file.getAbsolutePath());
            currentObject = nota;
            currentObjectToScreen();
        } catch (ExceptionJDom | ExceptionDatabase | ParseException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o XML da nota: " + ex.getMessage());
        }
    }

    private NotaFiscalPropria lerNota(Document doc) throws ExceptionDatabase, ParseException {
        Element raiz = doc.getRootElement();
        // Accepts either a bare NFe root or a wrapper root whose NFe child sits next to protNFe;
        // getName compares the local name only, without the namespace.
        Element nfe = raiz.getName().equals("NFe") ? raiz : raiz.getChild("NFe", NS);
        if (nfe == null) {
            // A ParseException with offset 0 is used for this case, so lerArquivo reports it in
            // the same way as a bad date.
            throw new ParseException("O arquivo não é o XML de uma NF-e.", 0);
        }
        Element inf = nfe.getChild("infNFe", NS);
        Element ide = inf.getChild("ide", NS);

        NotaFiscalPropria nota = novaNota();
        // nNF is trimmed before Integer.valueOf, so " 123 " gives 123.
        nota.setNumeroNota(Integer.valueOf(ide.getChildTextTrim("nNF", NS)));
        nota.setModeloDocFiscal((ModeloDocFiscal) CoreDAOFactory.getInstance().getDAOModeloDocFiscal().findByCriteriaUniqueResult("codigo", ide.getChildText("mod", NS), 0));
        nota.setSerie(ide.getChildText("serie", NS));
        String id = inf.getAttributeValue("Id");
        // The three-letter NFe prefix is cut off the Id, e.g. NFe1234 becomes 1234, while an Id
        // without the prefix is kept whole.
        nota.setChaveNFE(id != null && id.startsWith("NFe") ? id.substring(3) : id);
        // The date-time element wins over the date-only one; see getData.
        nota.setDataEmissaoNota(getData(ide.getChildText("dhEmi", NS), ide.getChildText("dEmi", NS)));
        nota.setDataEntradaSaida(getData(ide.getChildText("dhSaiEnt", NS), ide.getChildText("dSaiEnt", NS)));
        // finNFe and tpEmis are optional: when they are absent, the invoice fields are left
        // untouched.
        if (ide.getChildText("finNFe", NS) != null) {
            nota.setFinalidadeEmissao(Short.valueOf(ide.getChildText("finNFe", NS)));
        }
        if (ide.getChildText("tpEmis", NS) != null) {
            nota.setTipoEmissao(Short.valueOf(ide.getChildText("tpEmis", NS)));
        }
        // protNFe is looked up on the root, so it is found only when the root wraps NFe; a bare
        // NFe file yields no protocol number or status.
        Element prot = raiz.getChild("protNFe", NS);
        if (prot != null && prot.getChild("infProt", NS) != null) {
            nota.setNrProtocolo(prot.getChild("infProt", NS).getChildText("nProt", NS));
            nota.setStatus(Short.valueOf(prot.getChild("infProt", NS).getChildText("cStat", NS)));
        }
        // This is null when dest is missing, holds neither CNPJ nor CPF, or matches no client;
        // isValidBeforeSave then refuses to save.
        nota.setUnidadeFatCliente(getUnidadeFatCliente(inf.getChild("dest", NS)));

        List<ItemNotaFiscalPropria> itens = new ArrayList<>();
        // Collects one "cProd - xProd" line for each item whose product is not registered, so all
        // misses are reported in a single message.
        StringBuilder naoEncontrados = new StringBuilder();
        for (Element det : inf.getChildren("det", NS)) {
            Element prod = det.getChild("prod", NS);
            Produto produto = getProduto(prod.getChildText("cProd", NS));
            if (produto == null) {
                naoEncontrados.append(prod.getChildText("cProd", NS)).append(" - ").append(prod.getChildText("xProd", NS)).append("\n");
                // Skipped items leave gaps, since nItem is copied from the XML and not renumbered:
                // when item 2 is unknown, items 1 and 3 remain.
                continue;
            }
            ItemNotaFiscalPropria item = new ItemNotaFiscalPropria();
            item.setNotaFiscalPropria(nota);
            item.setProduto(produto);
            item.setNumeroItem(Integer.valueOf(det.getAttributeValue("nItem")));
            // qCom feeds both the total and the commercial quantity, and vUnCom both unit values;
            // missing amounts become 0.0 through getDouble.
            item.setQuantidadeTotal(getDouble(prod, "qCom"));
            item.setQuantidadeTotalCom(getDouble(prod, "qCom"));
            item.setQuantidadeTotalTrib(getDouble(prod, "qTrib"));
            item.setValorUnitario(getDouble(prod, "vUnCom"));
            item.setValorUnitarioCom(getDouble(prod, "vUnCom"));
            item.setValorUnitarioTrib(getDouble(prod, "vUnTrib"));
            item.setVrProduto(getDouble(prod, "vProd"));
            item.setValorFrete(getDouble(prod, "vFrete"));
            item.setVrSeguro(getDouble(prod, "vSeg"));
            item.setValorDesconto(getDouble(prod, "vDesc"));
            item.setValorDespAcessoria(getDouble(prod, "vOutro"));
            // The unit of measure comes from the product record.
            item.setUnidadeMedida(produto.getUnidadeMedida());
            itens.add(item);
        }
        nota.setItensNotaPropria(itens);
        if (naoEncontrados.length() > 0) {
            // Shown while still inside lerNota, before the screen is updated.
            DialogsHelper.showInfo("Produtos do XML não encontrados pelo código (identificador ou código auxiliar):\n" + naoEncontrados);
        }
        return nota;
    }

    private UnidadeFatCliente getUnidadeFatCliente(Element dest) {
        if (dest == null) {
            return null;
        }
        // CNPJ is preferred, and CPF is used only when there is no CNPJ element.
        String doc = dest.getChildText("CNPJ", NS) != null ? dest.getChildText("CNPJ", NS) : dest.getChildText("CPF", NS);
        if (doc == null) {
            return null;
        }
        // Both a CPF and a CNPJ are compared with the person complement's cnpj field, using the
        // text exactly as in the XML. setMaxResults(1) keeps Hibernate's uniqueResult from failing
        // when several units share the same document.
        return (UnidadeFatCliente) CoreBdUtil.getInstance().getSession()
                .createQuery("from UnidadeFatCliente u where u.cliente.pessoa.complemento.cnpj = :doc")
                .setParameter("doc", doc)
                .setMaxResults(1)
                .uniqueResult();
    }

    private Produto getProduto(String codigo) throws ExceptionDatabase {
        if (codigo == null) {
            return null;
        }
        // Codes of 1 to 18 digits are first tried as the numeric identificador; 18 digits keep
        // Long.valueOf in range. e.g. "00123" looks up identificador 123 and, if there is none,
        // codigoAuxiliar "00123".
        if (codigo.matches("\\d{1,18}")) {
            Produto p = (Produto) CoreDAOFactory.getInstance().getDAOProduto().findByCriteriaUniqueResult("identificador", Long.valueOf(codigo), 0);
            if (p != null) {
                return p;
            }
        }
        // Non-numeric or longer codes go straight to codigoAuxiliar.
        return (Produto) CoreDAOFactory.getInstance().getDAOProduto().findByCriteriaUniqueResult("codigoAuxiliar", codigo, 0);
    }

    private Date getData(String dataHora, String data) throws ParseException {
        // Only the first ten characters, the yyyy-MM-dd part, of the date-time are parsed, and the
        // time and zone are dropped. A shorter or absent date-time falls back to the date-only
        // text, and with both absent the result is null.
        if (dataHora != null && dataHora.length() >= 10) {
            return new SimpleDateFormat("yyyy-MM-dd").parse(dataHora.substring(0, 10));
        }
        return data == null ? null : new SimpleDateFormat("yyyy-MM-dd").parse(data);
    }

    private Double getDouble(Element prod, String nome) {
        String v = prod.getChildText(nome, NS);
        // An absent element counts as 0.0; present text goes through Double.valueOf, which expects
        // a dot as the decimal separator.
        return v == null ? 0.0 : Double.valueOf(v);
    }

    @Override
    public void currentObjectToScreen() {
        NotaFiscalPropria nota = (NotaFiscalPropria) currentObject;
        if (nota == null) {
            // With no invoice only the table is cleared; the text fields keep what they showed.
            tblProdutos.clearTable();
            return;
        }
        txtNumero.setText(nota.getNumeroNota() == null ? "" : nota.getNumeroNota().toString());
        txtSerie.setText(nota.getSerie());
        txtChave.setText(nota.getChaveNFE());
        // Shown as dd/MM/yyyy, while getData parses yyyy-MM-dd.
        txtDataEmissao.setText(nota.getDataEmissaoNota() == null ? "" : new SimpleDateFormat("dd/MM/yyyy").format(nota.getDataEmissaoNota()));
        txtCliente.setText(nota.getUnidadeFatCliente() == null ? "" : nota.getUnidadeFatCliente().toString());
        pnlNaturezaOperacao.setAndShowCurrentObject(nota.getNaturezaOperacao());
        tblProdutos.addRows(nota.getItensNotaPropria(), false);
    }

    private NotaFiscalPropria novaNota() {
        NotaFiscalPropria nota = new NotaFiscalPropria();
        nota.setEmpresa(StaticObjects.getLogedEmpresa());
        nota.setDataCadastro(new Date());
        return nota;
    }

    @Override
    public void screenToCurrentObject() {
        // Saving before any file was read still builds an empty new invoice, which
        // isValidBeforeSave rejects because it has no number.
        if (currentObject == null) {
            currentObject = novaNota();
        }
        NotaFiscalPropria nota = (NotaFiscalPropria) currentObject;
        nota.setNaturezaOperacao((NaturezaOperacao) pnlNaturezaOperacao.getCurrentObject());
        // Items are taken from the table, so the fiscal models chosen in its cells reach the
        // invoice.
        nota.setItensNotaPropria(tblProdutos.getObjects());
        // the items' fiscal values and the book lines, as Nota Fiscal Própria's Salvar computes them
        CalculosImpFiscaisNotaPropria.calcularImpostos(nota);
        // Runs after calcularImpostos, so the totals use the item values it just computed.
        CoreUtilityFactory.getUtilityNotaFiscalPropria().calcularTotalizadores(nota);
        // The book lines are rebuilt from the items, given the current lines, the fiscal model and
        // the document situation.
        nota.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(nota.getItensNotaPropria(), nota.getLivrosFiscais(),
                nota.getModeloDocFiscal(), nota.getSituacaoDocumento()));
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAONotaFiscalPropria();
    }

    @Override
    public void getFirstFocus() {
        btnPesquisarArquivo.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        // The checks run in a fixed order and stop at the first failure, so only one message is
        // shown at a time.
        NotaFiscalPropria nota = (NotaFiscalPropria) currentObject;
        if (nota.getNumeroNota() == null) {
            DialogsHelper.showError("Selecione o XML da nota a importar.");
            return false;
        }
        if (nota.getUnidadeFatCliente() == null) {
            DialogsHelper.showError("O destinatário do XML não está cadastrado como cliente.");
            return false;
        }
        if (nota.getNaturezaOperacao() == null) {
            DialogsHelper.showError("Informe a natureza de operação.");
            pnlNaturezaOperacao.requestFocus();
            return false;
        }
        if (nota.getItensNotaPropria() == null || nota.getItensNotaPropria().isEmpty()) {
            DialogsHelper.showError("A nota não tem itens com produto cadastrado.");
            return false;
        }
        for (ItemNotaFiscalPropria item : nota.getItensNotaPropria()) {
            if (item.getModeloFiscal() == null) {
                // Names the first item without a fiscal model; the items after it are checked only
                // once that one is fixed.
                DialogsHelper.showError("Informe o modelo fiscal do produto " + item.getProduto().getNome() + ".");
                return false;
            }
        }
        return true;
    }
}
