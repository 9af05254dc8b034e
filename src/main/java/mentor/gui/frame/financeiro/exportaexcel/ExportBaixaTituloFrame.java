/*
 * Builds a panel for exporting title settlements: the user picks an issue-date range and an output
 * directory, and ticks which columns of two lists to include. One list is for titles and the other
 * for their settlements. "Gerar Arquivo" checks the inputs and passes the dates, the directory and
 * both column lists to the finance service's EXPORTA_BAIXAS operation inside a wait wrapper. The
 * title column choices can also be saved to and reloaded from a small XML model file, matched by
 * column index. The constructor must create the widgets first, then fill both tables, then
 * register this panel as the listener for all four buttons.
 */
package mentor.gui.frame.financeiro.exportaexcel;

import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoScrollPane;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.estoque.exportaentsaiexcel.ExportEntSai;
import mentor.gui.frame.estoque.exportaentsaiexcel.model.ExpSaiColumnModel;
import mentor.gui.frame.estoque.exportaentsaiexcel.model.ExpSaiTableModel;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.impl.FinanceiroService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class ExportBaixaTituloFrame extends javax.swing.JPanel implements ActionListener {

    /**
     * One logger is shared by every instance; generation, save and load failures are logged here
     * before an error dialog is shown.
     */
    private static TLogger logger = TLogger.get(ExportBaixaTituloFrame.class);
    /**
     * Serves both as the extension asked for when saving a model and as the suffix the load dialog
     * filter accepts, so saved files stay visible when loading.
     */
    private String FILE_EXTENSION = ".expest";

    /**
     * The order matters: initComponents creates the tables and buttons, initTable and
     * initTableBaixas then replace the placeholder models, and initEvents can only attach
     * listeners once the buttons exist.
     */
    public ExportBaixaTituloFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        initTable();
        initTableBaixas();
        initEvents();
    }

    /**
     * Lays the panel out on a GridBagLayout. Row 0 holds the date range (column 0) and the model
     * buttons (column 1). Row 1 holds the two column tables side by side. Row 2 holds the
     * directory picker across both columns, and row 3 holds the generate button, whose weighty
     * pushes the rest upward.
     */
    private void initComponents() {

        contatoScrollPane1 = new ContatoScrollPane();
        tblTitulos = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnSalvarModelo = new ContatoButton();
        btnCarregarModelo = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        txtArquivo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        btnGerarArquivo = new ContatoButton();
        contatoPanel2 = new ContatoPanel();
        txtDataFinal = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        contatoScrollPane2 = new ContatoScrollPane();
        tblBaixas = new ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        contatoScrollPane1.setMinimumSize(new java.awt.Dimension(700, 300));

        // This four-column placeholder model is discarded when initTable installs the
        // ExpSaiTableModel.
        tblTitulos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        contatoScrollPane1.setViewportView(tblTitulos);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(contatoScrollPane1, gridBagConstraints);

        contatoPanel3.setBorder(javax.swing.BorderFactory.createTitledBorder(""));
        contatoPanel3.setMinimumSize(new java.awt.Dimension(243, 53));
        contatoPanel3.setPreferredSize(new java.awt.Dimension(243, 53));

        btnSalvarModelo.setText("Salvar Modelo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel3.add(btnSalvarModelo, gridBagConstraints);

        btnCarregarModelo.setText("Carregar Modelo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        contatoPanel3.add(btnCarregarModelo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(6, 0, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        btnPesquisar.setToolTipText("Clique para pesquisar um Diretório");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisar, gridBagConstraints);

        // Not editable, so the directory can only be set through the search button's chooser.
        txtArquivo.setEditable(false);
        txtArquivo.setToolTipText("Diretório onde será salvo o arquivo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(txtArquivo, gridBagConstraints);

        contatoLabel3.setText("Diretório");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        btnGerarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setToolTipText("Clique para gerar o arquivo");
        btnGerarArquivo.setMaximumSize(new java.awt.Dimension(130, 30));
        btnGerarArquivo.setMinimumSize(new java.awt.Dimension(130, 30));
        btnGerarArquivo.setPreferredSize(new java.awt.Dimension(130, 30));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(btnGerarArquivo, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data de Emissao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.TOP));

        txtDataFinal.setToolTipText("Informe a Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new java.awt.Insets(0, 15, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        add(contatoPanel2, gridBagConstraints);

        contatoScrollPane2.setMinimumSize(new java.awt.Dimension(700, 300));

        // Placeholder only; initTableBaixas replaces it with the settlement column list.
        tblBaixas.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        contatoScrollPane2.setViewportView(tblBaixas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 5, 0);
        add(contatoScrollPane2, gridBagConstraints);
    }

    /**
     * Wraps validation and the service call in an ExecuteWithWait and hands it to
     * ThreadExecuteWithWait. Each failed check shows an error, moves focus to the offending field
     * and returns without calling the service.
     */
    private void btnGerarArquivoActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // A field with no usable date gives null here, which the two checks below turn
                    // into "inform the date" errors.
                    Date dataInicial = txtDataInicial.getCurrentDate();
                    Date dataFinal = txtDataFinal.getCurrentDate();
                    if (dataInicial == null) {
                        DialogsHelper.showError("Informe a data inicial.");
                        txtDataInicial.requestFocus();
                        return;
                    }
                    if (dataFinal == null) {
                        DialogsHelper.showError("Informe a data final.");
                        txtDataFinal.requestFocus();
                        return;
                    }
                    // Date.before is strict, so equal dates pass. A start of the 10th and an end
                    // of the 5th make dataFinal.before(dataInicial) true and stop here.
                    if (dataFinal.before(dataInicial)) {
                        DialogsHelper.showError("Data inicial não pode ser maior que a Data final.");
                        txtDataFinal.requestFocus();
                        return;
                    }
                    // A blank or all-space directory stops generation; the path is sent as typed,
                    // not checked for existence.
                    if (txtArquivo.getText() != null && txtArquivo.getText().trim().length() == 0) {
                        DialogsHelper.showError("Informe o diretório onde será gerado o arquivo.");
                        txtArquivo.requestFocus();
                        return;
                    }
                    // The service reads its inputs from these attribute keys. "export" carries the
                    // title column rows and "export2" the settlement rows, each with its own
                    // export flag.
                    CoreRequestContext rc = new CoreRequestContext();
                    rc.setAttribute("dataInicial", dataInicial);
                    rc.setAttribute("dataFinal", dataFinal);
                    rc.setAttribute("file", txtArquivo.getText());
                    rc.setAttribute("export", tblTitulos.getObjects());
                    rc.setAttribute("export2", tblBaixas.getObjects());
                    ServiceFactory.getFinanceiroService().execute(rc, FinanceiroService.EXPORTA_BAIXAS);
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo. O arquivo está aberto?");
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * The "baixaTitulo" string is passed to the chooser helper as given. A cancelled chooser
     * returns null and the current path is left unchanged.
     */
    private void btnPesquisarActionPerformed() {
        File f = ContatoFileChooserUtilities.getDirectoryToSave("baixaTitulo");
        if (f != null) {
            txtArquivo.setText(f.getAbsolutePath());
        }
    }

    /**
     * Fills the title table with one ExportEntSai per exportable column, all ticked by default.
     * The third argument is a position from 0 to 19; saved models store it and loading uses it as
     * the match key, so renumbering a row makes older model files tick the wrong column.
     */
    private void initTable() {
        List l = new ArrayList();
        l.add(new ExportEntSai("Nº Título", Boolean.TRUE, 0));
        l.add(new ExportEntSai("Pessoa", Boolean.TRUE, 1));
        l.add(new ExportEntSai("Valor", Boolean.TRUE, 2));
        l.add(new ExportEntSai("Pagamento/Recebimento", Boolean.TRUE, 3));
        l.add(new ExportEntSai("Provisão", Boolean.TRUE, 4));
        l.add(new ExportEntSai("Data Emissão", Boolean.TRUE, 5));
        l.add(new ExportEntSai("Data Vencimento", Boolean.TRUE, 6));
        l.add(new ExportEntSai("CNPJ", Boolean.TRUE, 7));
        l.add(new ExportEntSai("Inscrição Estadual", Boolean.TRUE, 8));
        l.add(new ExportEntSai("Carteira de Cobrança", Boolean.TRUE, 9));
        l.add(new ExportEntSai("Valor Baixado", Boolean.TRUE, 10));
        l.add(new ExportEntSai("Saldo Remanescente", Boolean.TRUE, 11));
        l.add(new ExportEntSai("Tipo de Nota", Boolean.TRUE, 12));
        l.add(new ExportEntSai("Id. Nota", Boolean.TRUE, 13));
        l.add(new ExportEntSai("Nº Nota", Boolean.TRUE, 14));
        l.add(new ExportEntSai("Série da Nota", Boolean.TRUE, 15));
        l.add(new ExportEntSai("Modelo de Documento Fiscal", Boolean.TRUE, 16));
        l.add(new ExportEntSai("Data Entrada/Saída Nota", Boolean.TRUE, 17));
        l.add(new ExportEntSai("Data Emissão Nota", Boolean.TRUE, 18));
        l.add(new ExportEntSai("Cidade", Boolean.TRUE, 19));
        // The table model wraps this list, so tblTitulos.getObjects() later yields these same
        // ExportEntSai rows for saving, loading and export.
        tblTitulos.setModel(new ExpSaiTableModel(l));
        tblTitulos.setColumnModel(new ExpSaiColumnModel());
    }

    /**
     * Same scheme as initTable for the settlement columns, indexed 0 to 18. Only generation reads
     * this table; saving and loading models use the title table alone.
     */
    private void initTableBaixas() {
        List l = new ArrayList();
        l.add(new ExportEntSai("Data Liquidação", Boolean.TRUE, 0));
        l.add(new ExportEntSai("Nº Nota", Boolean.TRUE, 1));
        l.add(new ExportEntSai("Nº Título", Boolean.TRUE, 2));
        l.add(new ExportEntSai("Pessoa", Boolean.TRUE, 3));
        l.add(new ExportEntSai("Data Vencimento", Boolean.TRUE, 4));
        l.add(new ExportEntSai("Valor Título", Boolean.TRUE, 5));
        l.add(new ExportEntSai("Saldo", Boolean.TRUE, 6));
        l.add(new ExportEntSai("Valor Baixa", Boolean.TRUE, 7));
        l.add(new ExportEntSai("Valor Juros", Boolean.TRUE, 8));
        l.add(new ExportEntSai("Valor Desconto", Boolean.TRUE, 9));
        l.add(new ExportEntSai("Valor Atualização Monetária", Boolean.TRUE, 10));
        l.add(new ExportEntSai("Valor Despesa Bancária", Boolean.TRUE, 11));
        l.add(new ExportEntSai("Valor Multa", Boolean.TRUE, 12));
        l.add(new ExportEntSai("Valor Pis", Boolean.TRUE, 13));
        l.add(new ExportEntSai("Valor Confins", Boolean.TRUE, 14));
        l.add(new ExportEntSai("Valor C.Social", Boolean.TRUE, 15));
        l.add(new ExportEntSai("Obs", Boolean.TRUE, 16));
        l.add(new ExportEntSai("Forma Pagamento", Boolean.TRUE, 17));
        l.add(new ExportEntSai("Cidade", Boolean.TRUE, 18));
        tblBaixas.setModel(new ExpSaiTableModel(l));
        tblBaixas.setColumnModel(new ExpSaiColumnModel());
    }

    /**
     * Dispatches by comparing the event source with each of the four buttons registered in
     * initEvents; events from any other source are ignored.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
        if (e.getSource().equals(btnCarregarModelo)) {
            btnCarregarModelo();
        } else if (e.getSource().equals(btnGerarArquivo)) {
            btnGerarArquivoActionPerformed();
        } else if (e.getSource().equals(btnPesquisar)) {
            btnPesquisarActionPerformed();
        } else if (e.getSource().equals(btnSalvarModelo)) {
            btnSalvarModelActionPerformed();
        }
    }

    private void initEvents() {
        btnCarregarModelo.addActionListener(this);
        btnGerarArquivo.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnSalvarModelo.addActionListener(this);
    }

    /**
     * Writes a root element "mentor_export" with one child per title column row. A row with index
     * 3 and export false becomes an element exp_3 with index="3" and export="false". Settlement
     * columns are not written.
     */
    private void btnSalvarModelActionPerformed() {
        try {
            // Returns null when the user cancels, and then nothing is written and no message is
            // shown.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(FILE_EXTENSION);
            if (f != null) {
                Element e = new Element("mentor_export");
                for (Object o : tblTitulos.getObjects()) {
                    ExportEntSai e1 = (ExportEntSai) o;
                    Element aux = new Element("exp_" + e1.getIndex());
                    // The index is stored as an attribute as well as in the element name; loading
                    // reads only the attribute.
                    aux.setAttribute("index", String.valueOf(e1.getIndex()));
                    aux.setAttribute("export", String.valueOf(e1.getExport()));
                    e.addContent(aux);
                }
                Document doc = new Document(e);
                XMLOutputter x = new XMLOutputter();
                // try-with-resources closes the stream even when output fails. The IOException
                // still reaches the outer catch, which shows the save error.
                try (FileOutputStream out = new FileOutputStream(f)) {
                    x.output(doc, out);
                }
                DialogsHelper.showInfo("Modelo salvo.");
            }
        } catch (IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao salvar o Modelo.");
        }
    }

    /**
     * Reads a model file and copies each child's export flag onto the title row whose index equals
     * the child's index attribute. Rows with no matching child keep their current flag, and
     * children with no matching row are ignored.
     */
    private void btnCarregarModelo() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new javax.swing.filechooser.FileFilter() {

                @Override
                public boolean accept(File f) {
                    return f.isDirectory() || f.getAbsolutePath().toLowerCase().endsWith(FILE_EXTENSION);
                }

                @Override
                public String getDescription() {
                    return "arquivos modelo .mdlmen";
                }

            });
            if (f != null) {
                SAXBuilder sb = new SAXBuilder();
                // model files carry no DOCTYPE; refusing it blocks external entities
                sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                // A file that is not well-formed XML, or that declares a DOCTYPE, fails here with
                // JDOMException and ends in the "valid file" error dialog.
                Document d = sb.build(f);
                Element e = d.getRootElement();
                for (Object e1 : e.getChildren()) {
                    Element el = (Element) e1;
                    for (Object o : tblTitulos.getObjects()) {
                        ExportEntSai ex = (ExportEntSai) o;
                        // Each child is compared against every row, so the cost is children times
                        // rows. That is at most 20 rows per child for the table built by
                        // initTable.
                        if (ex.getIndex() == Integer.valueOf(el.getAttributeValue("index"))) {
                            // Boolean.valueOf is true only for the text "true" in any case. Any
                            // other value, or a missing attribute, clears the column's export
                            // flag.
                            ex.setExport(Boolean.valueOf(el.getAttributeValue("export")));
                        }
                    }
                }
                // The flags are changed directly on the row objects rather than through the table
                // model, so a repaint is needed to show the new check states.
                tblTitulos.repaint();
                DialogsHelper.showInfo("Modelo Carregado.");
            }
        } catch (JDOMException | IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao abrir o arquivo. O mesmo é um arquivo válido?");
        }
    }


    // Variables declaration - do not modify
    private contato.swing.ContatoButton btnCarregarModelo;
    /**
     * Its click runs btnGerarArquivoActionPerformed through actionPerformed.
     */
    private contato.swing.ContatoButton btnGerarArquivo;
    private contato.swing.ContatoSearchButton btnPesquisar;
    private contato.swing.ContatoButton btnSalvarModelo;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoScrollPane contatoScrollPane1;
    private contato.swing.ContatoScrollPane contatoScrollPane2;
    /**
     * Settlement column rows; read only when the export is generated.
     */
    private contato.swing.ContatoTable tblBaixas;
    /**
     * Title column rows. Generation, model saving and model loading all use this same list of
     * ExportEntSai objects.
     */
    private contato.swing.ContatoTable tblTitulos;
    /**
     * Holds the absolute directory path that generation sends to the service under the "file" key.
     */
    private contato.swing.ContatoTextField txtArquivo;
    /**
     * Must not be earlier than txtDataInicial, or generation stops with an error.
     */
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    // End of variables declaration
}
