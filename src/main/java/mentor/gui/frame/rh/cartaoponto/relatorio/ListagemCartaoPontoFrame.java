/*
 * Panel that prints the time-card listing for the integration currently open in the main frame's
 * body panel. As the PrintReportListener, it answers isValidBeforePrint, which requires an open
 * integration. It also answers print, which collects the default report parameters, the closing
 * text and the current IntegracaoPtEletronico, calls the RH listings service for
 * gerarListagemControlePonto and exports each JasperPrint it returns. A checkbox reveals a
 * colaborador panel, where the search button or leaving the registration field picks one
 * Colaborador. That Colaborador is kept in a field and sent to the service by its identifier, or
 * as -1 when none is held.
 */
package mentor.gui.frame.rh.cartaoponto.relatorio;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.IntegracaoPtEletronico;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTextField;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.StaticObjects;
import mentor.service.impl.RelatorioService;
import mentor.utilities.colaborador.ColaboradorUtilities;
import mentor.utilities.colaborador.exceptions.ColaboradorNotFoundException;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;
import mentorcore.util.CoreReportUtil;

import net.sf.jasperreports.engine.JasperPrint;

public class ListagemCartaoPontoFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {
    
    private TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnPesquisarColaborador;
    private ContatoCheckBox chcFolhaPorColaborador;
    private CompletaFechoRelatorioFrame completaFechoRelatorioFrame1;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel pnlColaborador;
    private PrintReportPanel printReportPanel1;
    private ContatoTextField txtColaborador;
    private ContatoTextField txtIdColaborador;
    /**
     * Colaborador chosen for a per-colaborador print, or null when none is chosen. Only
     * pesquisarColaborador sets it and clearColaborador resets it, and print reads it.
     */
    private Colaborador colaborador;
    
    /**
     * Registers this panel as listener of the print panel, the registration field's focus, the
     * search button and the checkbox. The colaborador panel stays hidden until the checkbox is
     * ticked.
     */
    public ListagemCartaoPontoFrame() {
        initComponents();
        printReportPanel1.setListener(this);
        putClientProperty("ACCESS", -10);
        txtIdColaborador.addFocusListener(this);
        btnPesquisarColaborador.addActionListener(this);
        pnlColaborador.setVisible(false);
        chcFolhaPorColaborador.addActionListener(this);
    }
    
    /**
     * Lays out a GridBagLayout with the checkbox in row 3, the colaborador panel in row 4, the
     * closing text in row 5 and the print panel in row 6. Inside the colaborador panel, the labels
     * take the first row and the number field, name field and button take row 1.
     */
    private void initComponents() {

        printReportPanel1 = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        completaFechoRelatorioFrame1 = new mentor.gui.frame.dadosbasicos.fechorelatorio.CompletaFechoRelatorioFrame();
        chcFolhaPorColaborador = new contato.swing.ContatoCheckBox();
        pnlColaborador = new contato.swing.ContatoPanel();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdColaborador = new contato.swing.ContatoTextField();
        txtColaborador = new contato.swing.ContatoTextField();
        contatoLabel4 = new contato.swing.ContatoLabel();
        btnPesquisarColaborador = new contato.swing.ContatoButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        add(printReportPanel1, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(completaFechoRelatorioFrame1, gridBagConstraints);

        chcFolhaPorColaborador.setText("Imprimir Folha por Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        add(chcFolhaPorColaborador, gridBagConstraints);

        pnlColaborador.setPreferredSize(new java.awt.Dimension(450, 40));

        contatoLabel3.setText("Nr Registro");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlColaborador.add(contatoLabel3, gridBagConstraints);

        txtIdColaborador.setMinimumSize(new java.awt.Dimension(50, 18));
        txtIdColaborador.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        pnlColaborador.add(txtIdColaborador, gridBagConstraints);

        // The name field is display only and is filled from the found Colaborador by
        // colaboradorToScreen.
        txtColaborador.setReadOnly();
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlColaborador.add(txtColaborador, gridBagConstraints);

        contatoLabel4.setText("Colaborador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlColaborador.add(contatoLabel4, gridBagConstraints);

        btnPesquisarColaborador.setText("Pesquisar");
        btnPesquisarColaborador.setMaximumSize(new java.awt.Dimension(110, 18));
        btnPesquisarColaborador.setMinimumSize(new java.awt.Dimension(110, 18));
        btnPesquisarColaborador.setPreferredSize(new java.awt.Dimension(120, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlColaborador.add(btnPesquisarColaborador, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(pnlColaborador, gridBagConstraints);
    }

    @Override
    public void print(String name, int op) {
        try {
            // Starts from the logged company's default report parameters, cast to HashMap, and
            // adds the closing text under FECHO.
            HashMap params = (HashMap) CoreReportUtil.instance(StaticObjects.getLogedEmpresa()).getDefaultParams(null);
            params.put("FECHO", completaFechoRelatorioFrame1.getResult());
            // Takes the integration from the object currently shown in the body panel, the same
            // lookup that isValidBeforePrint checks for null.
            IntegracaoPtEletronico vo = (IntegracaoPtEletronico) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            params.put("integracaoPonto", vo);
            // The parameters and both per-colaborador options travel to the service as attributes
            // of one request context.
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("params", params);
            r.setAttribute("folhaPorColaborador", chcFolhaPorColaborador.isSelectedFlag());
            // The checkbox flag and the id are sent independently, so a ticked box with no
            // colaborador chosen still sends -1.
            r.setAttribute("idColaborador", (colaborador != null ? colaborador.getIdentificador().longValue() : -1L));
            // Each element of the returned list is cast to JasperPrint and exported with the
            // output option op that this method received.
            List ret = (List) CoreServiceFactory.getServiceListagensRH().execute(r, "gerarListagemControlePonto");
            Integer countFolhas = ret.size() / 2;
            for (Object obj : ret) {
                JasperPrint jasperPrint = (JasperPrint) obj;
                RelatorioService.export(op, jasperPrint);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Printing needs an integration open in the body panel, and with none the user is told to
        // run one first.
        IntegracaoPtEletronico vo = (IntegracaoPtEletronico) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
        if (vo == null) {
            DialogsHelper.showError("Primeiro faça uma integração.");
            return false;
        }
        return true;
    }
    
    /**
     * Sends the search button to the dialog search and the checkbox to showing or hiding the
     * colaborador panel.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarColaborador)) {
            pesquisarColaborador(null);
        } else if (e.getSource().equals(chcFolhaPorColaborador)) {
            liberarPesquisaColaborador();
        }
    }
    
    @Override
    public void focusGained(FocusEvent e) {
        
    }
    
    @Override
    public void focusLost(FocusEvent e) {
        // Leaving the registration field looks up the typed number, so typing a number and tabbing
        // away selects a colaborador without opening the dialog.
        if (e.getSource().equals(txtIdColaborador)) {
            pesquisarColaborador(txtIdColaborador.getText());
        }
    }
    
    /**
     * A null argument means search through the dialog. Blank text leaves the current colaborador
     * in place and only refreshes the fields. Text that is not a number shows an error. On a
     * lookup error the fields are cleared and the field colaborador is reset.
     */
    private void pesquisarColaborador(String nrRegistro) {
        try {
            if (nrRegistro == null) {
                colaborador = ColaboradorUtilities.findColaborador(null);
            } else if (!nrRegistro.trim().isEmpty() && (new Long(nrRegistro.trim())) > 0) {
                // Looks up the number only within the logged company, using its identifier.
                colaborador = ColaboradorUtilities.findColaboradorNumeroRegistro(nrRegistro.trim(), StaticObjects.getLogedEmpresa().getIdentificador());
            }
            // Refreshes both fields from the held colaborador and clears them when it is null, for
            // example after a dialog search that returned no colaborador.
            colaboradorToScreen();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearColaborador();
        } catch (ColaboradorNotFoundException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
            clearColaborador();
        } catch (NumberFormatException ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Número de registro inválido.");
            clearColaborador();
        }
        
    }
    
    /**
     * Shows the held colaborador's registration number and Pessoa name, which needs the Pessoa to
     * be set. When no colaborador is held, it delegates to clearColaborador so the field and the
     * text boxes stay in step.
     */
    private void colaboradorToScreen() {
        if (colaborador != null) {
            txtIdColaborador.setText(colaborador.getNumeroRegistro());
            txtColaborador.setText(colaborador.getPessoa().getNome());
        } else {
            clearColaborador();
        }
    }
    
    /**
     * Shows the colaborador panel only while the checkbox is ticked.
     */
    private void liberarPesquisaColaborador() {
        if (chcFolhaPorColaborador.isSelected()) {
            pnlColaborador.setVisible(true);
        } else {
            pnlColaborador.setVisible(false);
            // Unticking drops the selection and clears the fields, so print falls back to -1.
            clearColaborador();
        }
    }
    
    /**
     * Called after each caught lookup error, for a null colaborador in colaboradorToScreen and on
     * unticking the checkbox, and each time it resets the field and both text boxes together.
     */
    private void clearColaborador() {
        colaborador = null;
        txtIdColaborador.clear();
        txtColaborador.clear();
    }
    
}
