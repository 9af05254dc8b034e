/*
 * Lets the user pick a duplicata model and a print layout, then prints duplicatas for a list of
 * fiscal notes, one titulo or one RPS through the titulo service. Each static showDialog overload
 * builds the panel and restores the last saved choices. It then stores its source object, sets one
 * of the isNota, isTitulo and isRps flags true and opens a non-modal dialog. The embedded print
 * panel calls back into print, which routes by flag to one of three print methods. Each of these
 * maps the radio selection to a report file and service operation, and saves the selection only if
 * the call succeeds.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Rps;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDialog;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.impl.TituloService;
import mentor.util.properties.MentorProperties;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.util.CoreReportUtil;

public class EscolherOPImpDuplicataFrame extends javax.swing.JPanel implements PrintReportListener {

	/**
	 * Raw list whose elements printReportNotas casts to NotaFiscalPropria; only showDialog(List)
	 * sets it.
	 */
	private List notas = new ArrayList();
	private Titulo titulo = null;
	/**
	 * Each showDialog overload sets one of isNota, isTitulo and isRps true and the other two
	 * false; print tests them in that order, so with none set nothing is printed.
	 */
	private boolean isNota = false;
	private boolean isTitulo = false;
	private boolean isRps = false;
	/**
	 * Only showDialog(Rps) sets this field.
	 */
	private Rps rps = null;
	private final TLogger logger = TLogger.get(EscolherOPImpDuplicataFrame.class);
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoButtonGroup groupModeloDuplicata;
    private ContatoButtonGroup groupTipoImpressao;
    private PrintReportPanel printReportPanel1;
    private ContatoRadioButton rdbModelo1;
    private ContatoRadioButton rdbModelo2;
    private ContatoRadioButton rdbTodosUmaFolha;
    private ContatoRadioButton rdbUmaFolha;
    private ContatoRadioButton rdbUmaFolha2Vias;

	public EscolherOPImpDuplicataFrame() {
		initComponents();
		// Registering this panel as the listener is what links the print panel's action to print
		// and isValidBeforePrint.
		printReportPanel1.setListener(this);
	}

    /**
     * Builds two titled radio groups above the print panel; only the model buttons get action
     * listeners, so a model change is the only user action that re-runs enableDisableOp.
     */
    private void initComponents() {

        groupModeloDuplicata = new ContatoButtonGroup();
        groupTipoImpressao = new ContatoButtonGroup();
        contatoPanel1 = new ContatoPanel();
        rdbModelo1 = new ContatoRadioButton();
        rdbModelo2 = new ContatoRadioButton();
        contatoPanel2 = new ContatoPanel();
        rdbTodosUmaFolha = new ContatoRadioButton();
        rdbUmaFolha2Vias = new ContatoRadioButton();
        rdbUmaFolha = new ContatoRadioButton();
        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Modelo de Duplicata"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(181, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(181, 50));

        groupModeloDuplicata.add(rdbModelo1);
        rdbModelo1.setText("Modelo 1");
        rdbModelo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbModelo1ActionPerformed(evt);
            }
        });
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel1.add(rdbModelo1, gridBagConstraints);

        groupModeloDuplicata.add(rdbModelo2);
        rdbModelo2.setText("Modelo 2");
        rdbModelo2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbModelo2ActionPerformed(evt);
            }
        });
        contatoPanel1.add(rdbModelo2, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel1, gridBagConstraints);

        contatoPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder("Tipo de impress\u00e3o"));

        groupTipoImpressao.add(rdbTodosUmaFolha);
        rdbTodosUmaFolha.setText("Todos em uma Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbTodosUmaFolha, gridBagConstraints);

        groupTipoImpressao.add(rdbUmaFolha2Vias);
        rdbUmaFolha2Vias.setText("Uma por folha - 2 vias");
        gridBagConstraints = new java.awt.GridBagConstraints();
        // Column 4 places the two-copies option to the right of "Uma por Folha" in column 1, even
        // though the two-copies option is added first.
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbUmaFolha2Vias, gridBagConstraints);

        groupTipoImpressao.add(rdbUmaFolha);
        rdbUmaFolha.setText("Uma por Folha");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        contatoPanel2.add(rdbUmaFolha, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        add(contatoPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);
    }

    /**
     * Both model buttons lead here so the layout options are re-checked on every model change.
     */
    private void rdbModelo2ActionPerformed(ActionEvent evt) {
    	enableDisableOp();
    }

    private void rdbModelo1ActionPerformed(ActionEvent evt) {
    	enableDisableOp();
    }

    /**
     * Sends a single service request for the whole RPS, carrying the RPS, the output option and a
     * report path chosen from the two radio groups.
     */
    private void printReportRps(Rps rps, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("rps", rps);
            r.setAttribute("op", op);

            // The five branches map the selections to reports. Model 1 picks the one-copy,
            // two-copy or all-titles report. Model 2 with one per sheet picks the standard
            // one-copy report, and anything else falls to the standard two-copy report. For
            // example, with no model selected, enableDisableOp has forced "Uma por Folha", but
            // neither model test matches, so the else branch runs.
            if (rdbModelo1.isSelected() && rdbUmaFolha.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_UMA_VIA.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_RPS);
            } else if (rdbModelo1.isSelected() && rdbUmaFolha2Vias.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_DUAS_VIAS.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_RPS);
            } else if (rdbModelo1.isSelected() && rdbTodosUmaFolha.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_TODOS_TITULOS.jasper");
                // Only the all-on-one-sheet layout switches the operation to
                // GERAR_DUPLICATAS_TODOS_TITULOS; the other layouts keep the RPS operation.
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_TODOS_TITULOS);
            } else if (rdbModelo2.isSelected() && rdbUmaFolha.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_UMA_VIA_VERSAO_PADRAO.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_RPS);
            } else {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_DUAS_VIAS_VERSAO_PADRAO.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_RPS);
            }

            // Reached only when the service call returns without ExceptionService, so a failed
            // print keeps the previously saved choices.
            recordPreferences();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar o duplicatas.");
        }
    }

    /**
     * Unlike the RPS and titulo paths, this method issues one service request per note, rebuilding
     * the context and re-reading the radio buttons for each note.
     */
    private void printReportNotas(List notas, int op) {
        try {

        	// The try encloses the whole loop, so an ExceptionService on one note stops the
        	// remaining notes and skips recordPreferences.
        	for(Object o: notas){
        		// Each element must be a NotaFiscalPropria; any other type throws
        		// ClassCastException, which this catch does not handle.
        		NotaFiscalPropria nf = (NotaFiscalPropria) o;
    			CoreRequestContext r = new CoreRequestContext();
                r.setAttribute("nota", nf);
                r.setAttribute("op", op);

                if (rdbModelo1.isSelected() && rdbUmaFolha.isSelected()) {
                    r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_UMA_VIA.jasper");
                    ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS);
                } else if (rdbModelo1.isSelected() && rdbUmaFolha2Vias.isSelected()) {
                    r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_DUAS_VIAS.jasper");
                    ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS);
                } else if (rdbModelo1.isSelected() && rdbTodosUmaFolha.isSelected()) {
                    r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_TODOS_TITULOS.jasper");
                    ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_TODOS_TITULOS);
                } else if (rdbModelo2.isSelected() && rdbUmaFolha.isSelected()) {
                    r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_UMA_VIA_VERSAO_PADRAO.jasper");
                    ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS);
                } else {
                    r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_DUAS_VIAS_VERSAO_PADRAO.jasper");
                    ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS);
                }

        	}
            recordPreferences();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o duplicatas.");
        }
    }

    /**
     * Same selection table as the other print methods, but the titulo goes under the "titulo" key
     * and GERAR_DUPLICATAS_TITULOS is used except for the all-on-one-sheet layout.
     */
    private void printReportTitulo(Titulo t, int op) {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("titulo", t);
            r.setAttribute("op", op);

            if (rdbModelo1.isSelected() && rdbUmaFolha.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_UMA_VIA.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_TITULOS);
            } else if (rdbModelo1.isSelected() && rdbUmaFolha2Vias.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_DUAS_VIAS.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_TITULOS);
            } else if (rdbModelo1.isSelected() && rdbTodosUmaFolha.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_TODOS_TITULOS.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_TODOS_TITULOS);
            } else if (rdbModelo2.isSelected() && rdbUmaFolha.isSelected()) {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_UMA_VIA_VERSAO_PADRAO.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_TITULOS);
                
            } else {
                r.setAttribute("reportPath", CoreReportUtil.getPathOutros() + "OUTROS_DUPLICATA_DUAS_VIAS_VERSAO_PADRAO.jasper");
                ServiceFactory.getTituloService().execute(r, TituloService.GERAR_DUPLICATAS_TITULOS);
            }

            recordPreferences();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao gerar o duplicatas.");
        }
    }

    @Override
    public void print(String name, int op) {
        // The name argument is ignored; the flag set by showDialog decides which print method
        // runs, and op is passed through unchanged.
        if (isNota) {
            printReportNotas(notas, op);
        } else if (isTitulo) {
            printReportTitulo(titulo, op);
        } else if (isRps){
            printReportRps(rps, op);
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Printing is never blocked here; an incomplete radio selection is still handled, by the
        // else branches of the print methods.
        return true;
    }

    /**
     * A null or empty list returns without any dialog or message.
     */
    public static void showDialog(List notas) {
        if (notas == null || notas.isEmpty()) {
            return;
        }
        EscolherOPImpDuplicataFrame e = new EscolherOPImpDuplicataFrame();
        // Preferences are restored before the source is stored, so the dialog opens with the
        // choices saved by the last successful print.
        e.initPreferences();
        e.notas = notas;
        e.isNota = true;
        e.isRps = false;
        e.isTitulo = false;
        ContatoDialog c = new ContatoDialog(MainFrame.getInstance());
        // Non-modal, so showDialog returns right after the dialog appears, and printing happens
        // later from the print panel.
        c.setModal(false);
        c.setContentPane(e);
        c.setSize(400, 200);
        // A null reference component makes Swing center the dialog on the screen.
        c.setLocationRelativeTo(null);
        c.setVisible(true);
    }

    public static void showDialog(Titulo titulo) {
        // A null titulo returns silently, before the provisao and pagRec checks.
        if (titulo == null) {
            return;
        }

        // A provisioned titulo (provisao 1) is refused with an info message and no dialog opens.
        if(titulo.getProvisao() == 1){
        	DialogsHelper.showInfo("Título provisionado.");
        	return;
        }

        // A titulo to be paid (pagRec 0) is refused the same way.
        if(titulo.getPagRec() == 0){
        	DialogsHelper.showInfo("Título a pagamento.");
        	return;
        }

        EscolherOPImpDuplicataFrame e = new EscolherOPImpDuplicataFrame();
        e.initPreferences();
        e.titulo = titulo;
        e.isNota = false;
        e.isRps = false;
        e.isTitulo = true;
        ContatoDialog c = new ContatoDialog(MainFrame.getInstance());
        c.setModal(false);
        c.setContentPane(e);
        c.setSize(400, 200);
        c.setLocationRelativeTo(null);
        c.setVisible(true);
    }

    /**
     * Opens the same dialog for an RPS; this overload does not inspect the RPS itself.
     */
    public static void showDialog(Rps rps){
        EscolherOPImpDuplicataFrame e = new EscolherOPImpDuplicataFrame();
        e.initPreferences();
        e.rps = rps;
        e.isNota = false;
        e.isRps = true;
        e.isTitulo = false;
        ContatoDialog c = new ContatoDialog(MainFrame.getInstance());
        c.setModal(false);
        c.setContentPane(e);
        c.setSize(400, 200);
        c.setLocationRelativeTo(null);
        c.setVisible(true);
    }

    /**
     * Saves the model as 0 for Modelo 1 and 1 otherwise. It saves the layout as 0 for all on one
     * sheet, 1 for one per sheet and 2 for two copies, falling back to 0 when none is selected.
     * For example, Modelo 2 with two copies saves 1 and 2, and initPreferences reads the same
     * keys.
     */
    private void recordPreferences() {
        MentorProperties.getInstance().addProperties("modeloDuplicata", String.valueOf(rdbModelo1.isSelected() ? 0 : 1));
        MentorProperties.getInstance().addProperties("tipoImpDuplicata", String.valueOf(rdbTodosUmaFolha.isSelected() ? 0 : rdbUmaFolha.isSelected() ? 1 : rdbUmaFolha2Vias.isSelected() ? 2 : 0));
    }

    /**
     * Restores the two radio groups from the saved properties; a missing or blank value leaves
     * that group unselected.
     */
    private void initPreferences() {
        String modeloDup = MentorProperties.getInstance().returnProperties("modeloDuplicata");
        String tipoImpressao = MentorProperties.getInstance().returnProperties("tipoImpDuplicata");

        if (modeloDup != null && modeloDup.trim().length() > 0) {
            // Any number other than 0 selects Modelo 2; a non-numeric value makes the Integer
            // constructor throw NumberFormatException.
            Integer i = new Integer(modeloDup);
            if (i == 0) {
                rdbModelo1.setSelected(true);
            } else {
                rdbModelo2.setSelected(true);
            }
        }

        if (tipoImpressao != null && tipoImpressao.trim().length() > 0) {
            // 0 selects all on one sheet, 1 selects one per sheet, and any other number selects
            // two copies.
            Integer i = new Integer(tipoImpressao);
            if (i == 0) {
                rdbTodosUmaFolha.setSelected(true);
            } else if(i == 1){
                rdbUmaFolha.setSelected(true);
            } else{
            	rdbUmaFolha2Vias.setSelected(true);
            }
        }
        // Runs after restoring so that a saved Modelo 2 cannot reopen with the all-on-one-sheet
        // layout, which only Modelo 1 allows.
        enableDisableOp();
    }

    /**
     * Whenever Modelo 1 is not selected, including when neither model is, the all-on-one-sheet
     * option is disabled and "Uma por Folha" is selected, replacing any earlier layout such as two
     * copies. Choosing Modelo 1 again re-enables the option without changing the selection.
     */
    private void enableDisableOp() {
    	if(rdbModelo1.isSelected()){
    		rdbTodosUmaFolha.setEnabled(true);
    	} else{
    		rdbTodosUmaFolha.setEnabled(false);
    		rdbUmaFolha.setSelected(true);
    	}
    }
}
