/*
 * A Swing panel for exporting financial titles: the user enters an emission date range, ticks
 * which of the listed columns to export and picks an output directory, and the financial service
 * then builds the file. The table rows are ExportEntSai objects created in initTable. Those same
 * objects are sent to the service, written out as an XML model and updated when a model is loaded.
 * Generation is handed to ThreadExecuteWithWait, while saving and loading a model run directly
 * inside the button handler.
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

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableModel;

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

public class ExportTituloFrame extends JPanel implements ActionListener {

    /**
     * One static logger, shared by the error branches of generation, model saving and model
     * loading.
     */
    private static TLogger logger = TLogger.get(ExportTituloFrame.class);
    /**
     * Passed to the save chooser and also matched by the load filter, so a model saved here passes
     * that filter when loading.
     */
    private String FILE_EXTENSION = ".expest";
    // Variaveis de Referencia
    private ContatoButton btnCarregarModelo;
    private ContatoButton btnGerarArquivo;
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnSalvarModelo;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoTable tblDadosExportacao;
    private ContatoTextField txtArquivo;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    // End of variables declaration        

    public ExportTituloFrame() {
        // Must run first: initTable and initEvents dereference the fields created here and would
        // throw NullPointerException on nulls.
        initComponents();
        // Stores the value under the key "ACCESS" in this component's client properties; nothing
        // in this class reads it back.
        this.putClientProperty("ACCESS", -10);
        initTable();
        initEvents();
    }

    /**
     * Lays out the outer grid: the date panel in row 0, the model buttons in row 2, column 1, the
     * table in row 3, the directory panel in row 4 and the generate button in row 5.
     */
    private void initComponents() {

        contatoScrollPane1 = new ContatoScrollPane();
        tblDadosExportacao = new ContatoTable();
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

        setLayout(new GridBagLayout());

        contatoScrollPane1.setMinimumSize(new Dimension(700, 300));

        // Placeholder four-by-four model, replaced by initTable right after construction.
        tblDadosExportacao.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        contatoScrollPane1.setViewportView(tblDadosExportacao);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(contatoScrollPane1, gridBagConstraints);

        btnSalvarModelo.setText("Salvar Modelo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel3.add(btnSalvarModelo, gridBagConstraints);

        btnCarregarModelo.setText("Carregar Modelo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        contatoPanel3.add(btnCarregarModelo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        add(contatoPanel3, gridBagConstraints);

        btnPesquisar.setToolTipText("Clique para pesquisar um Diretório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(btnPesquisar, gridBagConstraints);

        // Not editable, so the path can only be set through the chooser opened by btnPesquisar.
        txtArquivo.setEditable(false);
        txtArquivo.setToolTipText("Diretório onde será salvo o arquivo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtArquivo, gridBagConstraints);

        contatoLabel3.setText("Diretório");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        btnGerarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setToolTipText("Clique para gerar o arquivo");
        btnGerarArquivo.setMinimumSize(new Dimension(129, 20));
        btnGerarArquivo.setPreferredSize(new Dimension(129, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // The only constraint with weighty, so this row takes all spare vertical space; the button
        // stays anchored to the top of it.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(btnGerarArquivo, gridBagConstraints);

        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "Data de Emissao", TitledBorder.CENTER, TitledBorder.TOP));

        txtDataFinal.setToolTipText("Informe a Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel2.add(txtDataFinal, gridBagConstraints);

        contatoLabel1.setText("Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 15, 0, 0);
        contatoPanel2.add(contatoLabel2, gridBagConstraints);

        txtDataInicial.setToolTipText("Informe a Data Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel2, gridBagConstraints);
    }

    /**
     * Checks run in a fixed order: initial date, final date, date order, then directory. The first
     * failure shows an error, focuses the offending field and returns without calling the service.
     */
    private void btnGerarArquivoActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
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
                    // before is strict, so equal dates pass. For example, initial 10 and final 9
                    // is rejected, while both set to 10 is accepted.
                    if (dataFinal.before(dataInicial)) {
                        DialogsHelper.showError("Data inicial não pode ser maior que a Data final.");
                        txtDataFinal.requestFocus();
                        return;
                    }
                    // Only an empty or all-blank path is rejected, since "   " trims to length 0.
                    // A null text skips this check.
                    if ((txtArquivo.getText() != null) && (txtArquivo.getText().trim().length() == 0)) {
                        DialogsHelper.showError("Informe o diretório onde será gerado o arquivo.");
                        txtArquivo.requestFocus();
                        return;
                    }
                    // The request carries both dates, the directory path as plain text and the
                    // table's row objects with their current export flags; EXPORTA_TITULO selects
                    // the service operation.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", dataInicial);
                    r.setAttribute("dataFinal", dataFinal);
                    r.setAttribute("file", txtArquivo.getText());
                    r.setAttribute("export", tblDadosExportacao.getObjects());
                    ServiceFactory.getFinanceiroService().execute(r, FinanceiroService.EXPORTA_TITULO);
                    // Reached only if execute returns without throwing; an ExceptionService jumps
                    // to the catch, so no success message appears.
                    DialogsHelper.showInfo("Arquivo gerado com sucesso.");
                } catch (ExceptionService ex) {
                    // Only ExceptionService is caught here. The user sees a generic message asking
                    // whether the file is open, and the details go to the log.
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar o arquivo. O arquivo está aberto?");
                }
            }
        };
        // The task above is passed to ThreadExecuteWithWait instead of being run inline.
        ThreadExecuteWithWait.execute(e);
    }

    private void btnPesquisarActionPerformed() {
        // Returns null when the user cancels. In that case the previous path stays in the field.
        File f = ContatoFileChooserUtilities.getDirectoryToSave("titulo");
        if (f != null) {
            txtArquivo.setText(f.getAbsolutePath());
        }
    }

    /**
     * Every row starts with export true and a distinct index from 0 to 19. That index, not the
     * position or the label, is the key written to and matched against model files, so changing an
     * index breaks models saved earlier.
     */
    private void initTable() {
        List l = new ArrayList();
        l.add(new ExportEntSai("Nº Título", true, 0));
        l.add(new ExportEntSai("Pessoa", true, 1));
        l.add(new ExportEntSai("Valor", true, 2));
        l.add(new ExportEntSai("Pagamento/Recebimento", true, 3));
        l.add(new ExportEntSai("Provisão", true, 4));
        l.add(new ExportEntSai("Data Emissão", true, 5));
        l.add(new ExportEntSai("Data Vencimento", true, 6));
        l.add(new ExportEntSai("CNPJ", true, 7));
        l.add(new ExportEntSai("Inscrição Estadual", true, 8));
        l.add(new ExportEntSai("Carteira de Cobrança", true, 9));
        l.add(new ExportEntSai("Valor Baixado", true, 10));
        l.add(new ExportEntSai("Saldo Remanescente", true, 11));
        l.add(new ExportEntSai("Tipo de Nota", true, 12));
        l.add(new ExportEntSai("Id. Nota", true, 13));
        l.add(new ExportEntSai("Nº Nota", true, 14));
        l.add(new ExportEntSai("Série da Nota", true, 15));
        l.add(new ExportEntSai("Modelo de Documento Fiscal", true, 16));
        l.add(new ExportEntSai("Data Entrada/Saída Nota", true, 17));
        l.add(new ExportEntSai("Data Emissão Nota", true, 18));
        l.add(new ExportEntSai("Cidade", true, 19));

        // Reuses the table and column models from the stock entry/exit export, which render
        // ExportEntSai rows.
        tblDadosExportacao.setModel(new ExpSaiTableModel(l));
        tblDadosExportacao.setColumnModel(new ExpSaiColumnModel());
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Dispatches by event source among the four buttons registered in initEvents; a source
        // matching none of them is ignored.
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
        // The panel itself is the single listener for all four buttons, which is why
        // actionPerformed has to tell the sources apart.
        btnCarregarModelo.addActionListener(this);
        btnGerarArquivo.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnSalvarModelo.addActionListener(this);
    }

    /**
     * Writes a mentor_export root with one child per table row, in table order. A row with index 3
     * and export false becomes exp_3 with index="3" and export="false".
     */
    private void btnSalvarModelActionPerformed() {
        try {
            // A cancelled chooser returns null, so nothing is written and no message is shown.
            File f = ContatoFileChooserUtilities.getDirectoryAndFileToSave(FILE_EXTENSION);
            if (f != null) {
                Element e = new Element("mentor_export");
                for (Object o : tblDadosExportacao.getObjects()) {
                    ExportEntSai e1 = (ExportEntSai) o;
                    Element aux = new Element("exp_" + e1.getIndex());
                    aux.setAttribute("index", String.valueOf(e1.getIndex()));
                    aux.setAttribute("export", String.valueOf(e1.getExport()));
                    e.addContent(aux);
                }
                Document doc = new Document(e);
                XMLOutputter x = new XMLOutputter();
                // try-with-resources closes the stream even when output throws; that IOException
                // then reaches the catch below.
                try (FileOutputStream out = new FileOutputStream(f)) {
                    x.output(doc, out);
                }
                DialogsHelper.showInfo("Modelo salvo.");
            }
        } catch (IOException ex) {
            // Any IOException, from opening or from writing the file, is logged and reported with
            // one generic message.
            logger.error(ex);
            DialogsHelper.showError("Erro ao salvar o Modelo.");
        }
    }

    /**
     * Reads a model file and copies its export flags onto the rows whose index matches. Rows that
     * no element names keep their current flags. If two elements share an index, the later one
     * wins.
     */
    private void btnCarregarModelo() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    // Directories are accepted so the user can move through folders. Files match
                    // by extension after lower-casing the full path, so upper-case extensions are
                    // accepted too.
                    return f.isDirectory() || f.getAbsolutePath().toLowerCase().endsWith(FILE_EXTENSION);
                }

                @Override
                public String getDescription() {
                    return "arquivos modelo .mdlmen";
                }
            });
            if (f != null) {
                SAXBuilder sb = new SAXBuilder();
                // model files never carry a DOCTYPE; rejecting it blocks external entities
                sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document d = sb.build(f);
                Element e = d.getRootElement();
                // Each child element is compared with every row, so the cost is elements times
                // rows, which is at most 20 rows here.
                for (Object e1 : e.getChildren()) {
                    Element el = (Element) e1;
                    for (Object o : tblDadosExportacao.getObjects()) {
                        ExportEntSai ex = (ExportEntSai) o;
                        // The index attribute is parsed and unboxed for an int comparison. A
                        // missing or non-numeric attribute makes Integer.valueOf throw
                        // NumberFormatException, which the catch below does not cover.
                        if (ex.getIndex() == Integer.valueOf(el.getAttributeValue("index"))) {
                            // Boolean.valueOf returns true only for "true", ignoring case. Any
                            // other text, or a missing attribute, clears the flag.
                            ex.setExport(Boolean.valueOf(el.getAttributeValue("export")));
                        }
                    }
                }
                // The flags were changed directly on the row objects rather than through the table
                // model, so a repaint is needed to show them.
                tblDadosExportacao.repaint();
                DialogsHelper.showInfo("Modelo Carregado.");
            }
        } catch (JDOMException | IOException ex) {
            // Parse errors and read errors share one message asking whether the chosen file is
            // valid.
            logger.error(ex);
            DialogsHelper.showError("Erro ao abrir o arquivo. O mesmo é um arquivo válido?");
        }
    }
}
