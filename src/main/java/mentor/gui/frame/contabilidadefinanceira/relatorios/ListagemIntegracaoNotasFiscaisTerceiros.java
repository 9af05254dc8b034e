/*
 * Builds a Swing panel that collects an entry-date range, a company group and a yes/no accounting
 * choice, then passes them as parameters to a Jasper listing report. The panel registers itself as
 * the listener of its embedded PrintReportPanel, which reaches isValidBeforePrint and print
 * through that interface. A group can be picked with the finder button or typed as an identifier
 * and resolved when the field loses focus. Both paths update the shared grupoEmpresa field and the
 * description text field, while print reads the identifier straight from the text field.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * One instance is the listener for the report panel, the search button and the identifier field's
 * focus, so actionPerformed and focusLost check the event source before acting.
 */
public class ListagemIntegracaoNotasFiscaisTerceiros extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Holds the group last resolved by the finder or the focus lookup, or null after a failed
     * lookup; print never reads it and takes the identifier from txtIdentificadorGrupoEmpresas
     * instead.
     */
    private GrupoEmpresa grupoEmpresa;
    /**
     * Groups the two radio buttons so that at most one is selected; getContabilizacao turns the
     * choice into the CONTABILIZAR parameter.
     */
    private ContatoButtonGroup Contabilizar;
    private ContatoButton btnPesquisarGrupoEmpresas;
    private ContatoPanel contatoPanel1;
    private ContatoLabel lblDataFinal;
    private ContatoLabel lblDataInicial;
    private ContatoLabel lblDescricaoGrupoEmpresas;
    private ContatoLabel lblIdentificadorGrupoEmpresas;
    private ContatoPanel pnlDataEntrada;
    private ContatoPanel pnlGrupoEmpresas;
    private PrintReportPanel prpPrintReport;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbSim;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoLongTextField txtIdentificadorGrupoEmpresas;
    private ContatoTextField txtNomeGrupoEmpresas;

    public ListagemIntegracaoNotasFiscaisTerceiros() {
        // Must run first: setListener and initializeFields dereference components that are only
        // created inside initComponents, and calling them earlier would throw
        // NullPointerException.
        initComponents();
        prpPrintReport.setListener(this);
        putClientProperty("ACCESS", -10);

        initializeFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        // Every component is created before any layout code runs, so the constraint blocks below
        // never add a null child.
        Contabilizar = new ContatoButtonGroup();
        prpPrintReport = new PrintReportPanel();
        pnlDataEntrada = new ContatoPanel();
        lblDataInicial = new ContatoLabel();
        lblDataFinal = new ContatoLabel();
        txtDataInicial = new ContatoDateTextField();
        txtDataFinal = new ContatoDateTextField();
        pnlGrupoEmpresas = new ContatoPanel();
        lblIdentificadorGrupoEmpresas = new ContatoLabel();
        lblDescricaoGrupoEmpresas = new ContatoLabel();
        txtIdentificadorGrupoEmpresas = new ContatoLongTextField();
        txtNomeGrupoEmpresas = new ContatoTextField();
        btnPesquisarGrupoEmpresas = new ContatoButton();
        contatoPanel1 = new ContatoPanel();
        rdbNao = new ContatoRadioButton();
        rdbSim = new ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        // The report panel sits in row 3 with weighty 1.0, so it takes all spare vertical space,
        // and the NORTH anchor keeps it against the filter panels above it instead of centred in
        // that space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(prpPrintReport, gridBagConstraints);

        pnlDataEntrada.setBorder(BorderFactory.createTitledBorder(null, "Data Entrada", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblDataInicial.setText("Inicial");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        pnlDataEntrada.add(lblDataInicial, gridBagConstraints);

        lblDataFinal.setText("Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        pnlDataEntrada.add(lblDataFinal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        pnlDataEntrada.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 26, 0, 0);
        pnlDataEntrada.add(txtDataFinal, gridBagConstraints);

        add(pnlDataEntrada, new GridBagConstraints());

        pnlGrupoEmpresas.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Empresas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        lblIdentificadorGrupoEmpresas.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(lblIdentificadorGrupoEmpresas, gridBagConstraints);

        lblDescricaoGrupoEmpresas.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(lblDescricaoGrupoEmpresas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(txtIdentificadorGrupoEmpresas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(txtNomeGrupoEmpresas, gridBagConstraints);

        // Equal minimum, maximum and preferred sizes pin the button at 120x20 whatever room the
        // grid bag gives its cell.
        btnPesquisarGrupoEmpresas.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarGrupoEmpresas.setText("Pesquisar");
        btnPesquisarGrupoEmpresas.setMaximumSize(new Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setMinimumSize(new Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(btnPesquisarGrupoEmpresas, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(pnlGrupoEmpresas, gridBagConstraints);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Contabilizar", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

        // rdbSim is added after rdbNao but gets gridx 0, so Sim appears to the left of Não.
        Contabilizar.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 10);
        contatoPanel1.add(rdbNao, gridBagConstraints);

        Contabilizar.add(rdbSim);
        rdbSim.setText("Sim ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.insets = new Insets(0, 10, 0, 5);
        contatoPanel1.add(rdbSim, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.insets = new Insets(10, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);
    }

    /**
     * The description field is disabled because it only shows lookup results, and preselecting Sim
     * makes getContabilizacao start at 1.
     */
    private void initializeFields() {
        txtNomeGrupoEmpresas.setEnabled(false);
        btnPesquisarGrupoEmpresas.addActionListener(this);
        txtIdentificadorGrupoEmpresas.addFocusListener(this);
        rdbSim.setSelected(true);
    }


    /**
     * Opens the finder and stores the chosen group in grupoEmpresa. If the finder returns null,
     * the identifier is reset to 0 and the description shows the "not found" text.
     */
    private void pesquisaGrupoEmpresas() {
        // Overwrites grupoEmpresa on every search, so a finder result of null also discards any
        // group chosen earlier.
        grupoEmpresa = (GrupoEmpresa) FinderFrame.findOne(DAOFactory.getInstance().getDAOGrupoEmpresa());
        if (grupoEmpresa != null) {
            txtIdentificadorGrupoEmpresas.setLong(grupoEmpresa.getIdentificador());
            txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
        } else {
            // The identifier becomes 0 rather than blank, so a later print sends 0 as
            // ID_GRUPO_EMPRESAS.
            txtIdentificadorGrupoEmpresas.setLong(new Long(0));
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
    }

    @Override
    public void print(String reportName, int reportType) {
        try {
            // The keys are the parameter names the Jasper listing reads; the dates go in exactly
            // as getCurrentDate returns them.
            HashMap hash = new HashMap();
            hash.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            hash.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Sent as typed. Validation accepts a blank or 0 identifier, so this value can be
            // whatever getLong returns for an empty field.
            hash.put("ID_GRUPO_EMPRESAS", txtIdentificadorGrupoEmpresas.getLong());
            hash.put("CONTABILIZAR", getContabilizacao());
            
            // The report file name is appended to the base path from CoreReportUtil, and
            // reportType is forwarded unchanged to choose the export format.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_INTEGRACAO_NOTA_TERCEIROS.jasper", hash, reportType);
        } catch (Exception ex) {
            // Every exception ends here: the stack trace is printed and a generic error dialog is
            // shown, and nothing is rethrown, so the caller does not see the failure.
            ex.printStackTrace();
            DialogsHelper.showError("Erro ao gerar o relatório.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        // The order matters: both null checks must pass before the comparison, because before
        // would fail on a null date. Example: Inicial 10/03 and Final 05/03 is rejected, while
        // equal dates pass because before is strict.
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Final!");
            return false;
        }
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showInfo("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }
        // When no group is set (identifier blank or 0), the description field shows the "not
        // found" text. The check below only rejects a non-zero identifier whose description is
        // still null.
        if (txtIdentificadorGrupoEmpresas.getLong() == null || txtIdentificadorGrupoEmpresas.getLong() == 0) {
            // This validation step also writes to the form, replacing the description with the
            // not-found text whenever no group is set.
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
        if (txtIdentificadorGrupoEmpresas.getLong() != null && txtIdentificadorGrupoEmpresas.getLong() != 0 && txtNomeGrupoEmpresas.getText()== null) {
            ContatoDialogsHelper.showInfo("Favor informar um Grupo de Empresas válido!");
            return false;
        }
        // Only reachable if neither radio button is selected; initializeFields preselects Sim, so
        // this holds only when that selection has been cleared in code.
        if (!rdbNao.isSelected() && !rdbSim.isSelected()) {
            ContatoDialogsHelper.showInfo("Favor selecionar Contabilização!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the search button is wired to this listener, so other sources are ignored.
        if (e.getSource().equals(btnPesquisarGrupoEmpresas)) {
            pesquisaGrupoEmpresas();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Resolves a typed identifier when focus leaves that field. The not-found text here ends
        // with "!", unlike the finder's version.
        if (e.getSource().equals(txtIdentificadorGrupoEmpresas)) {
            // A blank or 0 identifier is normalised to 0 without a lookup, and grupoEmpresa keeps
            // whatever value it held before.
            if ((txtIdentificadorGrupoEmpresas.getLong() == null) || (txtIdentificadorGrupoEmpresas.getLong() == 0)) {
                txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
            } else {
                try {
                    // Looks the group up by primary key. A miss or an ExceptionService both reset
                    // the identifier to 0, so the field never keeps an identifier that has no
                    // matching group.
                    grupoEmpresa = (GrupoEmpresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGrupoEmpresa(), txtIdentificadorGrupoEmpresas.getLong());
                    if (grupoEmpresa != null) {
                        txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
                    } else {
                        txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
                        txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                    }
                } catch (ExceptionService ex) {
                    // The failure is only logged, and the user sees the same not-found text as for
                    // a missing group.
                    Logger.getLogger(ListagemIntegracaoNotasFiscaisTerceiros.class.getName()).log(Level.SEVERE, null, ex);
                    txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
                    txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                }
            }
        }
    }

    /**
     * Returns 0 only when Não is selected and 1 in every other case, including none selected,
     * which isValidBeforePrint rejects before printing.
     */
    private int getContabilizacao() {
        if (rdbNao.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }
}
