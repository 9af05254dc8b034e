/*
 * Lets the user either export the logged company's entry fiscal tickets for a date range to an XML
 * file, or import such tickets from an XML file. The mode comes from a SIM/NAO flag: NAO exports,
 * while SIM imports and hides the date panel. showDialog builds and shows the dialog. The
 * Pesquisar button fills the shared file field and the read-only path box. Confirmar then
 * validates the inputs, runs exportar or importar through the ticket service and closes the
 * dialog. Any failure during confirmation is logged and shown as an error while the dialog stays
 * open.
 */
package mentor.gui.frame.fiscal.ticketfiscalterceiros;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.TicketFiscalTerceiros;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.ticketfiscalterceiros.ServiceTicketFiscalTerceirosImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRangeDateField;
import contato.swing.ContatoTextField;
import contato.util.contatofilechooser.ContatoFileChooserUtilities;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.border.TitledBorder;
import javax.swing.filechooser.FileFilter;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

import org.jdom2.Document;
import org.jdom2.Element;
import org.jdom2.JDOMException;
import org.jdom2.output.XMLOutputter;

public class ExportarImportarXmlTicketFiscalEntradaFrame extends JDialog implements ActionListener {

    private static final TLogger logger = TLogger.get(ExportarImportarXmlTicketFiscalEntradaFrame.class);

    /**
     * Looked up from the application context once per dialog instance, as the field initialiser
     * runs before the constructor body.
     */
    private final ServiceTicketFiscalTerceirosImpl serviceTicketFiscalTerceirosImpl = Context.get(ServiceTicketFiscalTerceirosImpl.class);

    /**
     * Mode flag compared against EnumConstantsMentorSimNao values. It is set by showDialog after
     * construction; the constructor argument alone only decides whether the date panel is visible.
     */
    private Short exportarImportar;
    /**
     * Last chooser result: a target directory in export mode or an XML file in import mode. It is
     * null until something is chosen and after a cancelled choice.
     */
    private File file;

    //==========================================================================
    // Declaração das variaveis de componentes
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisarLocalGeracaoArquivo;
    private ContatoLabel lblLocalGeracaoArquivo;
    private ContatoPanel pnlDataTicket;
    private ContatoRangeDateField pnlDataTicketInicialFinal;
    private ContatoPanel pnlDiretorio;
    private ContatoTextField txtLocalGeracaoArquivo;

    // Fim declaração das variaveis
    //==========================================================================
    public ExportarImportarXmlTicketFiscalEntradaFrame(Short exportarImportar) {
        // Components must exist before initFields registers listeners and hides panels on them, so
        // these two calls cannot be swapped.
        initComponents();
        initFields(exportarImportar);
    }

    private void initFields(Short exportarImportar) {
        txtLocalGeracaoArquivo.setEditable(false);
        btnPesquisarLocalGeracaoArquivo.addActionListener(this);
        btnConfirmar.addActionListener(this);        
        // In import mode no date range is used, so the date panel is hidden.
        if (ToolMethods.isEquals(exportarImportar, EnumConstantsMentorSimNao.SIM.value)) {
            pnlDataTicket.setVisible(false);
        }
    }

    private void initComponents() {

        pnlDiretorio = new ContatoPanel();
        lblLocalGeracaoArquivo = new ContatoLabel();
        txtLocalGeracaoArquivo = new ContatoTextField();
        btnPesquisarLocalGeracaoArquivo = new ContatoButton();
        pnlDataTicket = new ContatoPanel();
        pnlDataTicketInicialFinal = new ContatoRangeDateField();
        btnConfirmar = new ContatoButton();

        // The dialog content is a single-column grid: directory panel at row 0, date panel at row
        // 1 and confirm button at row 2.
        setLayout(new GridBagLayout());

        pnlDiretorio.setBorder(BorderFactory.createTitledBorder(null, "Diretório", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblLocalGeracaoArquivo.setText("Local de Geração do Arquivo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(lblLocalGeracaoArquivo, gridBagConstraints);

        txtLocalGeracaoArquivo.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        pnlDiretorio.add(txtLocalGeracaoArquivo, gridBagConstraints);

        btnPesquisarLocalGeracaoArquivo.setIcon(new ImageIcon(getClass().getResource("/images/find.png"))); // NOI18N
        btnPesquisarLocalGeracaoArquivo.setText("Pesquisar");
        btnPesquisarLocalGeracaoArquivo.setMaximumSize(new Dimension(120, 25));
        btnPesquisarLocalGeracaoArquivo.setMinimumSize(new Dimension(120, 25));
        btnPesquisarLocalGeracaoArquivo.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlDiretorio.add(btnPesquisarLocalGeracaoArquivo, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDiretorio, gridBagConstraints);

        pnlDataTicket.setBorder(BorderFactory.createTitledBorder(null, "Data do Ticket", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        pnlDataTicket.setMinimumSize(new Dimension(387, 80));
        pnlDataTicket.setPreferredSize(new Dimension(387, 80));

        pnlDataTicketInicialFinal.setMinimumSize(new Dimension(652, 80));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        pnlDataTicket.add(pnlDataTicketInicialFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlDataTicket, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(getClass().getResource("/images/check.png"))); // NOI18N
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMaximumSize(new Dimension(120, 25));
        btnConfirmar.setMinimumSize(new Dimension(120, 25));
        btnConfirmar.setPreferredSize(new Dimension(120, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        // Only the last row gets vertical weight, so extra height goes below the button and the
        // rows above stay at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(btnConfirmar, gridBagConstraints);
    }

    /**
     * Sizes the dialog to 450 by 250, centres it on screen and shows it. No modality is set, so
     * with JDialog's modeless default setVisible returns at once and the work happens later in
     * actionPerformed.
     */
    public static void showDialog(Short exportarImportar) {
        ExportarImportarXmlTicketFiscalEntradaFrame d = new ExportarImportarXmlTicketFiscalEntradaFrame(exportarImportar);
        d.setSize(450, 250);
        d.setLocationRelativeTo(null);
        // Assigns the mode field that pesquisarLocalGeracaoArquivo and confirmar read, since the
        // constructor does not store it.
        d.exportarImportar = exportarImportar;
        d.setVisible(true);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Both buttons share this listener and are told apart by the event source.
        if (e.getSource().equals(btnPesquisarLocalGeracaoArquivo)) {
            pesquisarLocalGeracaoArquivo();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        }
    }

    /**
     * In export mode asks for a directory; in any other mode asks for a file to load.
     */
    private void pesquisarLocalGeracaoArquivo() {
        if (ToolMethods.isEquals(exportarImportar, EnumConstantsMentorSimNao.NAO.value)) {
            file = ContatoFileChooserUtilities.getDirectoryToSave("local_arquivo");
        } else {
            file = ContatoFileChooserUtilities.getFileToLoad(new FileFilter() {
                @Override
                public boolean accept(File f) {
                    // Directories are accepted so the user can browse into them. The name test is
                    // case-sensitive and needs no dot, so a.xml passes but a.XML does not.
                    return f.getName().endsWith("xml") || f.isDirectory();
                }

                @Override
                public String getDescription() {
                    return "XML de Ticket Fiscal de Entrada para importação";
                }
            });
        }
        // A cancelled choice leaves file null and clears the box, so confirmar then rejects the
        // missing path. The box is read-only and set only here, so its text follows file, and
        // exportar builds the output path from it.
        if (file != null) {
            txtLocalGeracaoArquivo.setText(file.getAbsolutePath());
        } else {
            txtLocalGeracaoArquivo.clear();
        }
    }

    /**
     * Validation works by throwing ExceptionService with a user-facing message, so each missing
     * input ends in the catch below, which shows that message.
     */
    private void confirmar() {
        try {
            if (ToolMethods.isEquals(exportarImportar, EnumConstantsMentorSimNao.NAO.value)) {
                // Export needs a directory and both ends of the date range; the checks stop at the
                // first one missing.
                if (file == null) {
                    throw new ExceptionService("Informe o Caminho a ser Exportado o Arquivo!");
                } else if (pnlDataTicketInicialFinal.getDataInicial() == null) {
                    throw new ExceptionService("Informe a Data do Ticket Inicial!");
                } else if (pnlDataTicketInicialFinal.getDataFinal() == null) {
                    throw new ExceptionService("Informe a Data do Ticket Final!");
                }
                exportar();
            } else {
                if (file == null) {
                    throw new ExceptionService("Informe o Arquivo XML a ser Importado!");
                }
                importar();
            }
            // Reached only when exportar or importar returned normally, including an export where
            // the service produced nothing.
            dispose();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Asks the service for one XML element holding the logged company's tickets in the chosen
     * range, and writes it as the root of a new document.
     */
    private void exportar() throws UnsupportedEncodingException, FileNotFoundException, IOException {
        Element exportarTicketFiscalEntrada = serviceTicketFiscalTerceirosImpl.exportarTicketFiscalEntrada(StaticObjects.getLogedEmpresa(), pnlDataTicketInicialFinal.getDataInicial(), pnlDataTicketInicialFinal.getDataFinal());
        // A null element means nothing is written and no message is shown, yet confirmar still
        // closes the dialog.
        if (exportarTicketFiscalEntrada != null) {
            Document doc = new Document();
            doc.setRootElement(exportarTicketFiscalEntrada);
            // The output name is the path box text, a separator, the company person's name, then
            // the start and end dates as dd-MM-yyyy separated by spaces, plus .xml. For directory
            // /out and name Loja this gives /out/Loja <start> <end>.xml. An existing file of that
            // name is overwritten, and the text is encoded as UTF-8.
            Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(txtLocalGeracaoArquivo.getText() + File.separator + StaticObjects.getLogedEmpresa().getPessoa().getNome() + " " + ToolDate.dateToStr(pnlDataTicketInicialFinal.getDataInicial(), "dd-MM-yyyy") + " " + ToolDate.dateToStr(pnlDataTicketInicialFinal.getDataFinal(), "dd-MM-yyyy") + ".xml"), "UTF8"));
            try {
                XMLOutputter xout = new XMLOutputter();
                xout.output(doc, out);
                out.flush();
            } finally {
                // The close runs even when output throws, and the exception then reaches confirmar,
                // which shows the message.
                out.close();
            }
            DialogsHelper.showBigInfo("Exportação do Ticket Fiscal de Entrada concluído com sucesso!");
        }
    }

    /**
     * Hands the chosen file, the logged company and the ticket options to the service, which
     * returns the imported tickets. Any text the service appends to s is shown under the imported
     * count.
     */
    private void importar() throws IOException, JDOMException, Exception {
        StringBuilder s = new StringBuilder();        
        List<TicketFiscalTerceiros> listTicketFiscalEntrada = serviceTicketFiscalTerceirosImpl.importarTicketFiscalEntrada(StaticObjects.getLogedEmpresa(), StaticObjects.getOpcoesTicketFiscal(), file, s);
        DialogsHelper.showBigInfo(listTicketFiscalEntrada.size() + " Ticket Fiscal de Entrada importados com sucesso!\n\n " + s.toString());
    }

}
