/*
 * Builds a report-filter panel that collects a requisition date range, an optional company group
 * and a yes/no accounting choice, then exports the requisition-integration listing with them. The
 * panel registers itself as listener of its own print panel, which calls isValidBeforePrint to
 * check the inputs and print to run the export. A company group can be picked two ways: through
 * the finder opened by the search button, or by typing an id and leaving the field. Both paths
 * write the id and name fields, and id 0 marks "no group". print reads only the on-screen fields,
 * never the grupoEmpresa field.
 */
package mentor.gui.frame.contabilidadefinanceira.relatorios;

import com.touchcomp.basementor.model.vo.GrupoEmpresa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

/**
 * Proposito Relatorio de integracoes de requisicoes
 */
public class ListagemIntegracaoRequisicoesFrame extends javax.swing.JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Last result of either lookup. It is null after a cancelled or failed lookup. Nothing in
     * print reads it; the report takes the id from the text field instead.
     */
    private GrupoEmpresa grupoEmpresa;

    public ListagemIntegracaoRequisicoesFrame() {
        initComponents();
        // Without this registration the print panel's callbacks would never reach print or
        // isValidBeforePrint.
        prpPrintReport.setListener(this);
        putClientProperty("ACCESS", -10);

        // Must run after initComponents, because it touches the components created there; calling
        // it earlier would dereference null fields.
        initializeFields();
    }

    private void initializeFields() {
        // The name field is output only and is filled by the two lookups, so the user cannot type
        // a description that disagrees with the id.
        txtNomeGrupoEmpresas.setEnabled(false);
        btnPesquisarGrupoEmpresas.addActionListener(this);
        txtIdentificadorGrupoEmpresas.addFocusListener(this);
        // Sim is preselected, so getContabilizacao returns 1 unless the user switches to Não.
        rdbSim.setSelected(true);
    }

    /**
     * Fills both fields from the finder dialog. On cancel or no match, the id is reset to 0 and
     * the name shows the not-found text.
     */
    private void pesquisaGrupoEmpresas() {
        grupoEmpresa = (GrupoEmpresa) FinderFrame.findOne(DAOFactory.getInstance().getDAOGrupoEmpresa());
        if (grupoEmpresa != null) {
            txtIdentificadorGrupoEmpresas.setLong(grupoEmpresa.getIdentificador());
            txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
        } else {
            // Zero is the "no group" value that isValidBeforePrint, focusLost and the report
            // parameter all rely on.
            txtIdentificadorGrupoEmpresas.setLong(new Long(0));
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
    }

    @Override
    public void print(String reportName, int tpReport) {
        try {
            // The keys must match the parameter names the compiled report expects; a renamed key
            // would reach the report as an absent parameter.
            HashMap hash = new HashMap();
            hash.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            hash.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            // Carries 0 when no group was chosen. isValidBeforePrint turns a null id into 0
            // beforehand, so this value is not null after a passed validation.
            hash.put("ID_GRUPO_EMPRESAS", txtIdentificadorGrupoEmpresas.getLong());
            // Sends 1 for Sim and 0 for Não.
            hash.put("CONTABILIZAR", getContabilizacao());

            // The report file path is the listings directory plus the fixed file name, and
            // tpReport is passed through unchanged to choose the export form.
            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_INTEGRACAO_REQUISICOES.jasper", hash, tpReport);
        } catch (Exception e) {
            // Any failure, including a missing report file, is printed and shown as one generic
            // error. Nothing is rethrown, so the caller cannot tell success from failure.
            e.printStackTrace();
            DialogsHelper.showError("Erro ao gerar o arquivo.");
        }
    }

    @Override
    public boolean isValidBeforePrint(String reportName) {
        // Checks run in order, and the first failure shows its message and returns false, so the
        // user sees one problem at a time.
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Final!");
            return false;
        }
        // before is strict, so equal dates pass. A range from day 10 to day 10 is accepted, while
        // a final date of day 9 against an initial date of day 10 is rejected.
        if ((txtDataFinal.getCurrentDate()).before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showInfo("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }
        // Normalising null to 0 here lets the next two conditions unbox getLong() without a
        // NullPointerException.
        if (txtIdentificadorGrupoEmpresas.getLong() == null) {
            txtIdentificadorGrupoEmpresas.setLong(new Long(0));
        }
        // Only sets the not-found text and does not reject, so a blank group is allowed and means
        // no group filter.
        if ((txtIdentificadorGrupoEmpresas.getLong() == 0) || (txtNomeGrupoEmpresas.getText() == null)) {
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
        // After the previous step, a null name with id 0 has already been replaced. This check can
        // therefore only fail for a nonzero id whose name is still null.
        if ((txtIdentificadorGrupoEmpresas.getLong() != 0) && (txtNomeGrupoEmpresas.getText() == null)) {
            ContatoDialogsHelper.showInfo("Favor informar um Grupo de Empresas válido!");
            return false;
        }
        // Both buttons belong to one group and Sim starts selected, so this fails only if neither
        // button ends up selected.
        if ((!rdbNao.isSelected()) && (!rdbSim.isSelected())) {
            ContatoDialogsHelper.showInfo("Favor selecionar Contabilização!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The search button is the only component this panel is registered on for actions, but the
        // source check keeps other sources from opening the finder.
        if (evt.getSource().equals(btnPesquisarGrupoEmpresas)) {
            pesquisaGrupoEmpresas();
        }
    }

    /**
     * Required by FocusListener; gaining focus needs no action, and only leaving the id field
     * triggers a lookup.
     */
    @Override
    public void focusGained(FocusEvent evt) {
    }

    @Override
    public void focusLost(FocusEvent evt) {
        if (evt.getSource().equals(txtIdentificadorGrupoEmpresas)) {
            // An empty or zero id clears the selection to the "no group" state without querying.
            // Unlike the other not-found texts, this one ends with an exclamation mark.
            if ((txtIdentificadorGrupoEmpresas.getLong() == null) || ((txtIdentificadorGrupoEmpresas.getLong() == 0))) {
                txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
            } else {
                try {
                    // Looks the group up by primary key and overwrites grupoEmpresa with the
                    // result. For example, typing 5 fills the name with group 5's description, or
                    // resets the id to 0 if no such group exists.
                    grupoEmpresa = (GrupoEmpresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGrupoEmpresa(), txtIdentificadorGrupoEmpresas.getLong());
                    if (grupoEmpresa != null) {
                        txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
                    } else {
                        txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                        txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
                    }
                } catch (ExceptionService ex) {
                    Logger.getLogger(ListagemIntegracaoNotasFiscaisTerceiros.class.getName()).log(Level.SEVERE, null, ex);
                    // A service error is treated like "not found": the id is reset to 0 so that a
                    // bad id never reaches the report.
                    txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                    txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
                }
            }
        }
    }

    /**
     * Any state other than Não yields 1, including neither button selected; isValidBeforePrint
     * blocks that case before printing.
     */
    private int getContabilizacao() {
        if (this.rdbNao.isSelected()) {
            return 0;
        }
        return 1;
    }

    /**
     * Lays out one column: the date panel first, then the group panel (row 1), the accounting
     * choice (row 2) and the print panel (row 3).
     */
    private void initComponents() { //GEN-BEGIN:initComponents
        Contabilizacao = new contato.swing.ContatoButtonGroup();
        prpPrintReport = new mentor.gui.components.swing.printreportcomponent.PrintReportPanel();
        pnlDataEntrada = new contato.swing.ContatoPanel();
        lblDataInicial = new contato.swing.ContatoLabel();
        lblDataFinal = new contato.swing.ContatoLabel();
        txtDataInicial = new contato.swing.ContatoDateTextField();
        txtDataFinal = new contato.swing.ContatoDateTextField();
        pnlGrupoEmpresas = new contato.swing.ContatoPanel();
        lblIdentificadorGrupoEmpresas = new contato.swing.ContatoLabel();
        lblDescricaoGrupoEmpresas = new contato.swing.ContatoLabel();
        txtIdentificadorGrupoEmpresas = new contato.swing.ContatoLongTextField();
        txtNomeGrupoEmpresas = new contato.swing.ContatoTextField();
        btnPesquisarGrupoEmpresas = new contato.swing.ContatoButton();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbNao = new contato.swing.ContatoRadioButton();
        rdbSim = new contato.swing.ContatoRadioButton();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints1;
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTH;
        // weighty 1.0 on the last row takes all extra vertical space, and NORTH anchoring keeps
        // the print panel directly under the other rows.
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        add(prpPrintReport, gridBagConstraints1);

        pnlDataEntrada.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Data Requisicao", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        lblDataInicial.setText("Inicial");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        pnlDataEntrada.add(lblDataInicial, gridBagConstraints1);

        lblDataFinal.setText("Final");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 26, 0, 0);
        pnlDataEntrada.add(lblDataFinal, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        pnlDataEntrada.add(txtDataInicial, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 26, 0, 0);
        pnlDataEntrada.add(txtDataFinal, gridBagConstraints1);

        // Default constraints use relative placement, so the date panel lands in the first free
        // cell at the top of the column.
        add(pnlDataEntrada, new java.awt.GridBagConstraints());

        pnlGrupoEmpresas.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Grupo de Empresas", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        lblIdentificadorGrupoEmpresas.setText("Identificador");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(lblIdentificadorGrupoEmpresas, gridBagConstraints1);

        lblDescricaoGrupoEmpresas.setText("Descrição");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(lblDescricaoGrupoEmpresas, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(txtIdentificadorGrupoEmpresas, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(txtNomeGrupoEmpresas, gridBagConstraints1);

        btnPesquisarGrupoEmpresas.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarGrupoEmpresas.setText("Pesquisar");
        btnPesquisarGrupoEmpresas.setMaximumSize(new java.awt.Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setMinimumSize(new java.awt.Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setPreferredSize(new java.awt.Dimension(120, 20));
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(btnPesquisarGrupoEmpresas, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        add(pnlGrupoEmpresas, gridBagConstraints1);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Contabilizar", javax.swing.border.TitledBorder.CENTER, javax.swing.border.TitledBorder.DEFAULT_POSITION));
        // Putting both radio buttons in one group keeps at most one of them selected at a time.
        Contabilizacao.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 5, 0, 10);
        contatoPanel1.add(rdbNao, gridBagConstraints1);

        Contabilizacao.add(rdbSim);
        rdbSim.setText("Sim ");
        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        // gridx 0 places Sim to the left of Não, even though Sim is added to the panel second.
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new java.awt.Insets(0, 10, 0, 5);
        contatoPanel1.add(rdbSim, gridBagConstraints1);

        gridBagConstraints1 = new java.awt.GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new java.awt.Insets(10, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints1);

    }//GEN-END:initComponents

// Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoButtonGroup Contabilizacao;
    private contato.swing.ContatoButton btnPesquisarGrupoEmpresas;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoLabel lblDataFinal;
    private contato.swing.ContatoLabel lblDataInicial;
    private contato.swing.ContatoLabel lblDescricaoGrupoEmpresas;
    private contato.swing.ContatoLabel lblIdentificadorGrupoEmpresas;
    private contato.swing.ContatoPanel pnlDataEntrada;
    private contato.swing.ContatoPanel pnlGrupoEmpresas;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel prpPrintReport;
    private contato.swing.ContatoRadioButton rdbNao;
    private contato.swing.ContatoRadioButton rdbSim;
    private contato.swing.ContatoDateTextField txtDataFinal;
    private contato.swing.ContatoDateTextField txtDataInicial;
    /**
     * Holds the group id used by the report; 0 means no group.
     */
    private contato.swing.ContatoLongTextField txtIdentificadorGrupoEmpresas;
    private contato.swing.ContatoTextField txtNomeGrupoEmpresas;
// End of variables declaration//GEN-END:variables

}
