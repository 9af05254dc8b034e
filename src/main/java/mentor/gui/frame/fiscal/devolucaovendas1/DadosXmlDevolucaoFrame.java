/*
 * Acts as one wizard step in which the user attaches NF-e XML files to a sales return of a
 * third-party invoice. A file picked with the add button is accepted only when the access key
 * inside it matches the key in the wizard's return parameters. When the step closes, the selected
 * file is parsed: for an nfeProc document, each product's description and commercial unit are
 * copied onto the generated third-party invoice items with the same auxiliary code, and the raw
 * file content is stored in the shared parameter map under "XML". showPanel must run first,
 * because both the key check and closePanel read the map it stores.
 */
package mentor.gui.frame.fiscal.devolucaovendas1;

import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.jdom.ExceptionJDom;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.devolucaocomprasvendas.model.VODevolucaoComprasVendas;
import com.touchcomp.basementortools.tools.jdom.ToolJdom;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import com.touchcomp.basementortools.tools.string.ToolString;
import com.touchcomp.basementorxml.model.XMLNfeTerceiros;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;
import contato.swing.wizard.ContatoWizardException;
import contato.swing.wizard.WizardInterface;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;
import javax.xml.bind.JAXBException;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.devolucaovendas1.model.ArquivoXmlImportarDevolucacaoVendasColumnModel;
import mentor.gui.frame.fiscal.devolucaovendas1.model.ArquivoXmlImportarDevolucaoVendasTableModel;

import mentorcore.utilities.CoreUtilityFactory;

import nfe.versao400.model.TNFe;
import nfe.versao400.model.TNfeProc;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.Namespace;
import org.jdom2.output.XMLOutputter;

import utilities.MarshallerUtil;

public class DadosXmlDevolucaoFrame extends JPanel implements WizardInterface, ActionListener {

    /**
     * Both NFe and infNFe are looked up in this namespace, so a document that uses a different
     * namespace fails the lookup.
     */
    private final Namespace namespace = Namespace.getNamespace("http://www.portalfiscal.inf.br/nfe");

    /**
     * Wizard map received in showPanel; it carries the return VO under "voDevolucaoComprasVendas"
     * and is given back, with "XML" added, from closePanel.
     */
    private HashMap params;
    private ContatoButton btnAdicionar;
    private ContatoButton btnRemover;
    private JScrollPane jScrollPane1;
    private ContatoLabel lblMensagem;
    private ContatoPanel pnlAdicionarRemover;
    private ContatoTable tblXml;

    /**
     * Cria um novo formulário DadosXmlDevolucaoFrame
     */
    public DadosXmlDevolucaoFrame() {

        // initComponents must run first because it creates the buttons and table that the next two
        // calls wire up.
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        btnAdicionar.addActionListener(this);
        btnRemover.addActionListener(this);
    }

    private void initTable() {

        // Replaces the placeholder four-column model built in initComponents with a model that
        // holds the added File objects as rows.
        tblXml.setModel(new ArquivoXmlImportarDevolucaoVendasTableModel(new ArrayList()));
        tblXml.setColumnModel(new ArquivoXmlImportarDevolucacaoVendasColumnModel());
        tblXml.setAutoKeyEventListener(true);
        tblXml.setReadWrite();
    }

    private void initComponents() {

        lblMensagem = new ContatoLabel();
        pnlAdicionarRemover = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane1 = new JScrollPane();
        tblXml = new ContatoTable();

        setLayout(new GridBagLayout());

        lblMensagem.setText("Selecione um XML para complementar as informações dos Itens da Nota Fiscal (tags xProd e uCom)");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(lblMensagem, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(getClass().getResource("/images/clipboard.png"))); // NOI18N
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMaximumSize(new Dimension(103, 25));
        btnAdicionar.setMinimumSize(new Dimension(103, 25));
        btnAdicionar.setPreferredSize(new Dimension(103, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.LINE_END;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlAdicionarRemover.add(btnAdicionar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(getClass().getResource("/images/delete.png"))); // NOI18N
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(103, 25));
        btnRemover.setMinimumSize(new Dimension(103, 25));
        btnRemover.setPreferredSize(new Dimension(103, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlAdicionarRemover.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlAdicionarRemover, gridBagConstraints);

        tblXml.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblXml);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane1, gridBagConstraints);
    }

    public void showPanel(HashMap parameters, int action) throws ContatoWizardException {
        params = parameters;

        VODevolucaoComprasVendas v = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");

        // The step closes at once unless the return type is 1, devolucaoTroca is 0 and no own
        // invoice has been generated yet; only that combination keeps the panel open for file
        // selection.
        if (!ToolMethods.isEquals(v.getParams().getTipoDevolucao(), (short) 1)
                || !ToolMethods.isEquals(v.getParams().getDevolucaoTroca(), (short) 0)
                || !ToolMethods.isNull(v.getOut().getNotaPropriaGerada())) {
            // The map returned here is ignored; any selected-file processing still happens inside
            // closePanel.
            closePanel(action);
        }
    }

    public HashMap closePanel(int action) throws ContatoWizardException {
        try {
            VODevolucaoComprasVendas v = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");

            // Only the selected row is processed, even when several files have been added to the
            // table.
            File file = (File) tblXml.getSelectedObject();

            if (ToolMethods.isNotNull(file)) {

                Document d = ToolJdom.getDocument(file);

                StringWriter s = new StringWriter();
                XMLOutputter xout = new XMLOutputter();
                xout.output(d.getRootElement(), s);

                // The XML is rewritten from the parsed root and cleaned of special characters
                // before the nfeProc check and unmarshalling.
                String xml = ToolString.clearSpecialCharacXML(s.toString());

                // A document with a bare NFe root skips the item update below, but its raw content
                // is still stored under "XML".
                if (xml.contains("<nfeProc")) {
                    TNfeProc tNfeProc = (TNfeProc) MarshallerUtil.umarshall(xml, TNfeProc.class);

                    for (TNFe.InfNFe.Det det : tNfeProc.getNFe().getInfNFe().getDet()) {
                        setarDadosProdutosNota(det, v.getOut().getNotaTerceirosGerada());
                    }
                }

                // Stores the file's original text as read from disk, not the cleaned string used
                // for unmarshalling.
                XMLNfeTerceiros xmlNFeTerceiros = new XMLNfeTerceiros();
                xmlNFeTerceiros.setConteudoXML(CoreUtilityFactory.getUtilityFile().getConteudoArquivo(file.getAbsolutePath()));
                params.put("XML", xmlNFeTerceiros);
            }

        } catch (ExceptionJDom | IOException ex) {
            TLogger.get(DadosXmlDevolucaoFrame.class).error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        } catch (JAXBException ex) {
            TLogger.get(DadosXmlDevolucaoFrame.class).error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao processar o arquivo");
        }

        return params;
    }

    public boolean isValidNext() throws ContatoWizardException {

        // Requires at least one row in the table, not a selected row; closePanel adds nothing when
        // no row is selected.
        if (!ToolMethods.isWithData(tblXml.getObjects())) {
            DialogsHelper.showError("Selecione um Arquivo XML");
            return false;
        }

        return true;
    }

    public boolean isValidPrior() throws ContatoWizardException {
        return true;
    }

    public Component getViewComponent() {
        return this;
    }

    public String getDescription() {
        return "Escolha os arquivos";
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        if (ToolMethods.isEquals(e.getSource(), btnAdicionar)) {
            adicionar();
        } else if (ToolMethods.isEquals(e.getSource(), btnRemover)) {
            // Removes only the selected rows; files that stay in the table are not checked again.
            tblXml.deleteSelectedRowsFromStandardTableModel();
        }
    }

    private void adicionar() {
        try {
            File file = ContatoFileChooserUtilities.getFileToLoad(getFilter());

            // A cancelled chooser returns a null file and nothing is added.
            if (ToolMethods.isNull(file)) {
                return;
            }
            // A file whose key does not match is rejected with a message and never enters the
            // table.
            if (verificarArquivoChaveAcesso(file)) {
                tblXml.addRow(file);

            } else {
                DialogsHelper.showError("O XML selecionado não pertence à Nota Fiscal de Terceiros. Por favor, verifique!");
            }

        } catch (ExceptionJDom | IOException ex) {
            TLogger.get(DadosXmlDevolucaoFrame.class).error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao ler o arquivo.");
        }
    }

    private FileFilter getFilter() {
        return new FileFilter() {
            @Override
            public boolean accept(File f) {
                // Directories are accepted so the user can browse into them; files match when the
                // lower-cased name ends in "xml", with or without a preceding dot.
                return (f.isDirectory() || f.getName().toLowerCase().endsWith("xml"));
            }

            @Override
            public String getDescription() {
                return "Arquivos XML";
            }
        };
    }

    /**
     * Checks that the file's access key equals the key in the return parameters. Expects root, NFe
     * and infNFe in the NF-e namespace, or a bare NFe root; a missing element throws
     * NullPointerException.
     */
    private Boolean verificarArquivoChaveAcesso(File file) throws IOException, ExceptionJDom {

        Document d = ToolJdom.getDocument(file);

        StringWriter s = new StringWriter();
        XMLOutputter xout = new XMLOutputter();
        xout.output(d.getRootElement(), s);

        // Handles both layouts: a bare NFe root, or an nfeProc-style root whose NFe child is in
        // the NF-e namespace.
        Element nfe = "NFe".equals(d.getRootElement().getName()) ? d.getRootElement() : d.getRootElement().getChild("NFe", namespace);
        // The Id attribute has the form "NFe" followed by the 44-digit key, so characters 3 to 46
        // give the key; an Id shorter than 47 characters throws StringIndexOutOfBoundsException,
        // which the catch in adicionar does not handle.
        String chave = nfe.getChild("infNFe", namespace).getAttributeValue("Id").substring(3, 47);

        VODevolucaoComprasVendas v = (VODevolucaoComprasVendas) params.get("voDevolucaoComprasVendas");

        // Spaces are removed from the stored key, so a key kept in spaced groups still compares
        // equal to the unbroken key read from the XML.
        return ToolMethods.isEquals(v.getParams().getChaveNFe().replace(" ", ""), chave);
    }

    private void setarDadosProdutosNota(TNFe.InfNFe.Det det, NotaFiscalTerceiros notaTerceirosGerada) {
        for (ItemNotaTerceiros itemNotaTerceiros : notaTerceirosGerada.getItemNotaTerceiros()) {
            // Items are matched by the product's auxiliary code against cProd; every matching item
            // gets the values, and items with no match keep their current data.
            if (ToolMethods.isEquals(itemNotaTerceiros.getProduto().getCodigoAuxiliar(), det.getProd().getCProd())) {
                itemNotaTerceiros.setDescricaoComplementar(det.getProd().getXProd());
                itemNotaTerceiros.setUnidadeMedidaXML(det.getProd().getUCom());
            }
        }
    }
}
