/*
 * A Swing panel where the user picks a stock date, an output directory, an own or third-party
 * stock-centre type and the fields to export, then asks EstNotaService to write the stock file.
 * The field list is a fixed set of ExportEntSai rows, each with an export flag. The user can
 * toggle each flag, set or clear them all at once, or save them to and restore them from an XML
 * model file with the .expest extension. The constructor must run initComponents before initTable
 * and initEvents, because both of these use the widgets it creates. All six buttons share this
 * panel as their listener, and actionPerformed sends each click to its handler.
 */
package mentor.gui.frame.estoque.exportestoque;

import com.touchcomp.basementor.constants.enums.centroestoque.EnumConstCentroEstTipoPropTerc;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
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
import mentor.service.StaticObjects;
import mentor.service.impl.EstNotaService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.input.SAXBuilder;
import org.jdom2.output.XMLOutputter;

public class ExportEstoqueFrame extends JPanel implements ActionListener {

    /**
     * Shared by the generate, save and load handlers to record the exceptions they catch before
     * they show an error dialog.
     */
    private static TLogger logger = TLogger.get(ExportEstoqueFrame.class);
    private ContatoButton btnCarregarModelo;
    private ContatoButton btnDesmarcarTodos;
    private ContatoButton btnGerarArquivo;
    private ContatoButton btnMarcarTodos;
    private ContatoSearchButton btnPesquisar;
    private ContatoButton btnSalvarModelo;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel3;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoScrollPane contatoScrollPane1;
    private ContatoPanel pnlTipoCentroEstoque;
    private ContatoRadioButton rdbProprio;
    private ContatoRadioButton rdbTerceiros;
    private ContatoTable tblDadosExportacao;
    private ContatoTextField txtArquivo;
    private ContatoDateTextField txtDataEstoque;

    /**
     * Used both as the extension handed to the save chooser and as the suffix the load filter
     * accepts. Changing it makes model files saved earlier invisible in the load dialog.
     */
    private String FILE_EXTENSION = ".expest";

    /**
     * The order is required: widgets first, then the real table model replaces the placeholder,
     * then listeners are attached to buttons that now exist.
     */
    public ExportEstoqueFrame() {
        initComponents();
        this.putClientProperty("ACCESS", -10);
        initTable();
        initEvents();
    }

    /**
     * Lays the panel out on one GridBag grid: date in row 1, model buttons in row 2 column 1,
     * table in row 3, stock-centre type in row 4, directory in row 5 and the generate button in
     * row 6. Nothing is placed in row 0.
     */
    private void initComponents() {

        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoPanel2 = new ContatoPanel();
        txtDataEstoque = new ContatoDateTextField();
        contatoLabel1 = new ContatoLabel();
        contatoScrollPane1 = new ContatoScrollPane();
        tblDadosExportacao = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnSalvarModelo = new ContatoButton();
        btnCarregarModelo = new ContatoButton();
        btnMarcarTodos = new ContatoButton();
        btnDesmarcarTodos = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        btnPesquisar = new ContatoSearchButton();
        txtArquivo = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        btnGerarArquivo = new ContatoButton();
        pnlTipoCentroEstoque = new ContatoPanel();
        rdbProprio = new ContatoRadioButton();
        rdbTerceiros = new ContatoRadioButton();

        setLayout(new GridBagLayout());

        txtDataEstoque.setToolTipText("Informe a Data Inicial");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel2.add(txtDataEstoque, gridBagConstraints);

        contatoLabel1.setText("Data do Estoque");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        contatoPanel2.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel2, gridBagConstraints);

        // Without a minimum size the GridBag layout could shrink the scroll pane until the field
        // table is hidden when the panel is small.
        contatoScrollPane1.setMinimumSize(new Dimension(700, 300));

        // Placeholder four-by-four model; initTable replaces both it and its columns before the
        // panel is shown.
        tblDadosExportacao.setModel(new DefaultTableModel(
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
        contatoScrollPane1.setViewportView(tblDadosExportacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        add(contatoScrollPane1, gridBagConstraints);

        btnSalvarModelo.setText("Salvar Modelo");
        contatoPanel3.add(btnSalvarModelo, new GridBagConstraints());

        btnCarregarModelo.setText("Carregar Modelo");
        contatoPanel3.add(btnCarregarModelo, new GridBagConstraints());

        btnMarcarTodos.setText("Marcar Todos");
        contatoPanel3.add(btnMarcarTodos, new GridBagConstraints());

        btnDesmarcarTodos.setText("Desmarcar Todos");
        contatoPanel3.add(btnDesmarcarTodos, new GridBagConstraints());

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

        // Read-only, so the path can only come from the directory chooser in
        // btnPesquisarActionPerformed. The generate handler still checks that it has been filled.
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
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        add(contatoPanel1, gridBagConstraints);

        btnGerarArquivo.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnGerarArquivo.setText("Gerar Arquivo");
        btnGerarArquivo.setToolTipText("Clique para gerar o arquivo");
        btnGerarArquivo.setMinimumSize(new Dimension(129, 20));
        btnGerarArquivo.setPreferredSize(new Dimension(129, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        // Only this row has vertical weight, so any extra height goes below the generate button
        // and every row above stays packed at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(btnGerarArquivo, gridBagConstraints);

        pnlTipoCentroEstoque.setBorder(BorderFactory.createTitledBorder(null, "Tipo Centro Estoque", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlTipoCentroEstoque.setMinimumSize(new Dimension(660, 50));
        pnlTipoCentroEstoque.setPreferredSize(new Dimension(660, 50));

        // The group makes Próprio and Terceiros exclusive. No radio button is selected here, so
        // the first generation can run with neither chosen.
        contatoButtonGroup1.add(rdbProprio);
        rdbProprio.setText("Próprio");
        pnlTipoCentroEstoque.add(rdbProprio, new GridBagConstraints());

        contatoButtonGroup1.add(rdbTerceiros);
        rdbTerceiros.setText("Terceiros");
        pnlTipoCentroEstoque.add(rdbTerceiros, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlTipoCentroEstoque, gridBagConstraints);

    }

    /**
     * The validation and the service call are wrapped in an ExecuteWithWait and run through
     * ThreadExecuteWithWait, so the export does not block the button's event thread while it
     * works.
     */
    private void btnGerarArquivoActionPerformed() {
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    Date dataInicial = txtDataEstoque.getCurrentDate();
                    // A missing date stops here, before any request is built, and moves the focus
                    // back to the date field.
                    if (dataInicial == null) {
                        DialogsHelper.showError("Informe a data do Estoque.");
                        txtDataEstoque.requestFocus();
                        return;
                    }
                    // A path that is empty or only spaces, for example "   ", stops generation and
                    // moves the focus to the directory field.
                    if (txtArquivo.getText() != null && txtArquivo.getText().trim().length() == 0) {
                        DialogsHelper.showError("Informe o diretório onde será gerado o arquivo.");
                        txtArquivo.requestFocus();
                        return;
                    }
                    // The service reads the request by these keys: "data" is the chosen Date and
                    // "file" is the directory path text. "export" is the table's ExportEntSai rows
                    // with their current flags, and "empresa" is the logged-in company.
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("data", dataInicial);
                    r.setAttribute("file", txtArquivo.getText());
                    r.setAttribute("export", tblDadosExportacao.getObjects());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    // The stock-centre type is only sent when a radio button is selected. If
                    // neither is selected, "tipoCentroEstPropTerc" is left out of the request.
                    if (rdbProprio.isSelected()) {
                        r.setAttribute("tipoCentroEstPropTerc", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_PROPRIO.getValue());
                    } else if (rdbTerceiros.isSelected()) {
                        r.setAttribute("tipoCentroEstPropTerc", EnumConstCentroEstTipoPropTerc.TIPO_CENTRO_ESTOQUE_TERCEIROS.getValue());
                    }
                    ServiceFactory.getEstNotaService().execute(r, EstNotaService.EXPORTA_ESTOQUE);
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
     * If the chooser is cancelled it returns null, and the directory shown earlier is kept.
     */
    private void btnPesquisarActionPerformed() {
        File f = ContatoFileChooserUtilities.getDirectoryToSave("estoque");
        if (f != null) {
            txtArquivo.setText(f.getAbsolutePath());
        }
    }

    /**
     * Builds the nineteen selectable fields with indexes 0 to 18, all marked for export at start.
     * The index is the key that saved model files match against, so renumbering a row changes
     * which saved flag it receives.
     */
    private void initTable() {
        List l = new ArrayList<>();
        l.add(new ExportEntSai("Identificador", Boolean.TRUE, 0));
        l.add(new ExportEntSai("Cod. Auxiliar", Boolean.TRUE, 1));
        l.add(new ExportEntSai("Produto", Boolean.TRUE, 2));
        l.add(new ExportEntSai("Espécie", Boolean.TRUE, 3));
        l.add(new ExportEntSai("Sub. Espécie", Boolean.TRUE, 4));
        l.add(new ExportEntSai("Fabricante", Boolean.TRUE, 5));
        l.add(new ExportEntSai("Localizacao", Boolean.TRUE, 6));
        l.add(new ExportEntSai("NCM", Boolean.TRUE, 7));
        l.add(new ExportEntSai("Id. Cor/Variacao", Boolean.TRUE, 8));
        l.add(new ExportEntSai("Cor/Variacao", Boolean.TRUE, 9));
        l.add(new ExportEntSai("Cod. Barras", Boolean.TRUE, 10));
        l.add(new ExportEntSai("Lote Fabricacao", Boolean.TRUE, 11));
        l.add(new ExportEntSai("Quantidade", Boolean.TRUE, 12));
        l.add(new ExportEntSai("Preço Médio", Boolean.TRUE, 13));
        l.add(new ExportEntSai("Valor Total", Boolean.TRUE, 14));
        l.add(new ExportEntSai("Id. Empresa", Boolean.TRUE, 15));
        l.add(new ExportEntSai("Desc. Empresa", Boolean.TRUE, 16));
        l.add(new ExportEntSai("Entrada/Saída", Boolean.TRUE, 17));
        l.add(new ExportEntSai("Peso", Boolean.TRUE, 18));
        // The table model holds the row objects, and ExpSaiColumnModel defines the Descrição and
        // Exportar columns shown for them.
        tblDadosExportacao.setModel(new ExpSaiTableModel(l));
        tblDadosExportacao.setColumnModel(new ExpSaiColumnModel());
    }


    /**
     * Each handler is chosen by comparing the event source with each button field. A source that
     * matches none of them is ignored.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCarregarModelo)) {
            btnCarregarModelo();
        } else if (e.getSource().equals(btnGerarArquivo)) {
            btnGerarArquivoActionPerformed();
        } else if (e.getSource().equals(btnPesquisar)) {
            btnPesquisarActionPerformed();
        } else if (e.getSource().equals(btnSalvarModelo)) {
            btnSalvarModelActionPerformed();
        } else if (e.getSource().equals(btnDesmarcarTodos)){
            btnDesmarcarTodosActionPerformed();
        } else if (e.getSource().equals(btnMarcarTodos)){
            btnMarcarTodosActionPerformed();
        }
    }

    private void initEvents() {
        btnCarregarModelo.addActionListener(this);
        btnGerarArquivo.addActionListener(this);
        btnPesquisar.addActionListener(this);
        btnSalvarModelo.addActionListener(this);
        btnMarcarTodos.addActionListener(this);
        btnDesmarcarTodos.addActionListener(this);
    }

    /**
     * Saves the current flags as XML. The root mentor_export holds one child per row, named exp_
     * plus its index, with "index" and "export" attributes. For example, an unchecked row 7 is
     * written as <exp_7 index="7" export="false"/>.
     */
    private void btnSalvarModelActionPerformed() {
        try {
            // A cancelled chooser returns null, and nothing is written.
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
                // try-with-resources closes the stream even when output fails. The IOException
                // then reaches the catch below, and the success message is skipped.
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
     * Restores flags from a chosen model file. Each child element's "index" attribute is matched
     * against every row's index, and the row that matches takes that child's "export" value.
     */
    private void btnCarregarModelo() {
        try {
            File f = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {

                @Override
                public boolean accept(File f) {
                    // Directories stay visible so the user can browse. Files are accepted only
                    // when their lower-cased path ends in the extension, so ".EXPEST" also
                    // matches.
                    if (!f.isDirectory() && !f.getAbsolutePath().toLowerCase().endsWith(FILE_EXTENSION)) {
                        return false;
                    }
                    return true;
                }

                @Override
                public String getDescription() {
                    return "arquivos modelo .mdlmen";
                }
            });
            if (f != null) {
                SAXBuilder sb = new SAXBuilder();
                // model files never carry a DOCTYPE; refusing it blocks external entities
                sb.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document d = sb.build(f);
                Element e = d.getRootElement();
                // Only the attributes are read; the child element names are not checked. Rows with
                // no matching child keep their current flag, and if two children share an index
                // the later one wins.
                for (Object e1 : e.getChildren()) {
                    Element el = (Element) e1;
                    for (Object o : tblDadosExportacao.getObjects()) {
                        ExportEntSai ex = (ExportEntSai) o;
                        // The index attribute must parse as a decimal integer.
                        if (ex.getIndex() == Integer.valueOf(el.getAttributeValue("index")).intValue()){
                            // Boolean.valueOf yields true only for "true", ignoring case. Any
                            // other text, including "null", clears the flag.
                            ex.setExport(Boolean.valueOf(el.getAttributeValue("export")));
                        }
                    }
                }
                // The flags were changed directly on the row objects, so the table is repainted to
                // show the new checkbox states.
                tblDadosExportacao.repaint();
                DialogsHelper.showInfo("Modelo Carregado.");
            }
        } catch (JDOMException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao abrir o arquivo. O mesmo é um arquivo válido?");
        } catch (IOException ex) {
            logger.error(ex);
            DialogsHelper.showError("Erro ao abrir o arquivo. O mesmo é um arquivo válido?");
        }
    }

    /**
     * Clears every row's export flag in place and repaints the table. The change is not saved to
     * any model file until the user saves one.
     */
    private void btnDesmarcarTodosActionPerformed() {
        for (Object o : tblDadosExportacao.getObjects()) {
            ExportEntSai e = (ExportEntSai) o;
            e.setExport(Boolean.FALSE);
        }
        tblDadosExportacao.repaint();
    }

    /**
     * Sets every row's export flag to true, which is the same state initTable starts with, then
     * repaints the table.
     */
    private void btnMarcarTodosActionPerformed() {
        for (Object o : tblDadosExportacao.getObjects()) {
            ExportEntSai e = (ExportEntSai) o;
            e.setExport(Boolean.TRUE);
        }
        tblDadosExportacao.repaint();
    }

}
