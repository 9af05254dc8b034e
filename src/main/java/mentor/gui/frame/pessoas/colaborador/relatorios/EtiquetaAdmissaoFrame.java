/*
 * A panel takes a range of registration numbers and exports the matching collaborators of the
 * logged-in company to a fixed admission label report. Both constructors register the panel as the
 * listener of printReportPanel1, which calls back into isValidBeforePrint and print. print sends
 * the raw field texts and the company id to the collaborator service and passes the returned list
 * as the report's data source. Validation does not look at the typed range. It only requires that
 * the screen behind the main body panel has a current collaborator.
 */
package mentor.gui.frame.pessoas.colaborador.relatorios;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EtiquetaAdmissaoFrame extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(EtiquetaAdmissaoFrame.class);

    /**
     * Creates new form EtiquetaAdmissaoFrame
     */
    public EtiquetaAdmissaoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
    }

    /**
     * Puts the same number in both fields, so the range covers one registration. For example,
     * "123" gives 123 to 123.
     */
    public EtiquetaAdmissaoFrame(String numeroRegistro) {
        initComponents();
        printReportPanel1.setListener(this);
        txtNrInicial.setText(numeroRegistro);
        txtNrFinal.setText(numeroRegistro);
    }

    /**
     * Labels go on grid row 0, the two fields on row 1 and the print panel on row 3. Items in
     * column 1 get a 5-pixel left inset to separate them from column 0.
     */
    private void initComponents() {

        contatoLabel2 = new ContatoLabel();
        contatoTextField2 = new ContatoTextField();
        printReportPanel1 = new PrintReportPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel3 = new ContatoLabel();
        txtNrInicial = new ContatoTextField();
        txtNrFinal = new ContatoTextField();

        contatoLabel2.setText("contatoLabel2");

        contatoTextField2.setText("contatoTextField2");

        setLayout(new java.awt.GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        // REMAINDER makes the print panel the last cell of its row, spanning every remaining
        // column below the fields.
        gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
        add(printReportPanel1, gridBagConstraints);

        contatoLabel1.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(contatoLabel1, gridBagConstraints);

        contatoLabel3.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // Setting both the minimum and preferred size to 70x18 stops GridBagLayout from shrinking
        // an empty field to almost nothing.
        txtNrInicial.setMinimumSize(new java.awt.Dimension(70, 18));
        txtNrInicial.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        add(txtNrInicial, gridBagConstraints);

        txtNrFinal.setMinimumSize(new java.awt.Dimension(70, 18));
        txtNrFinal.setPreferredSize(new java.awt.Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(txtNrFinal, gridBagConstraints);
    }

    @Override
    public void print(String incomingReportID, int tipoImpressao) {
        try {
            Map<String, Object> parameters = new HashMap<>();
            CoreRequestContext request = new CoreRequestContext();
            // The field texts go to the service unparsed, as strings. NR_INICIAL, NR_FINAL and
            // ID_EMPRESA are the attribute names the "findColaboradoresPorNrRegistro" operation
            // receives.
            request.setAttribute("NR_INICIAL", txtNrInicial.getText());
            request.setAttribute("NR_FINAL", txtNrFinal.getText());
            request.setAttribute("ID_EMPRESA", StaticObjects.getLogedEmpresa().getIdentificador());
            List cols = (List) ServiceFactory.getColaboradorService().execute(request, "findColaboradoresPorNrRegistro");
            // The new empty HashMap means the report gets no parameters. The service's list is its
            // only data.
            RelatorioService.exportDataSource(getReport(), new HashMap(), tipoImpressao, cols);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String incomingReportID) {
        // The casts assume the body panel's content is a BasePanel and its current object is a
        // Colaborador. Any other content throws ClassCastException instead of showing the message.
        Colaborador colaborador = (Colaborador) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (colaborador == null) {
            DialogsHelper.showError("Primeiro, pesquise um registro.");
            return false;
        }
        return true;
    }

    private String getReport() {
        // The path is built from the JVM's working directory. So ETIQUETA_ADMISSAO.jasper must sit
        // under reports/rh/colaborador/admissao relative to the folder the application was started
        // from.
        String path = System.getProperty("user.dir");
        path = path + File.separator + "reports" + File.separator + "rh"
                + File.separator + "colaborador" + File.separator + "admissao" + File.separator
                + "ETIQUETA_ADMISSAO.jasper";
        return path;
    }

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoTextField contatoTextField2;
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtNrFinal;
    private ContatoTextField txtNrInicial;
}
