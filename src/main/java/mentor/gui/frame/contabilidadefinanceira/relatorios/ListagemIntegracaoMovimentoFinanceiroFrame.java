/*
 * A Swing panel that collects a date range, an optional company group and a yes/no accounting
 * choice, checks them, and passes them as parameters to RelatorioService to export a compiled
 * Jasper listing. The embedded PrintReportPanel reports back to this class through the
 * PrintReportListener methods isValidBeforePrint and print. The grupoEmpresa field is shared
 * state: the search button and the focus-lost handler on the id field both set it, and validation
 * compares it with the id currently typed. An id of 0 stands for no group, and the handlers write
 * 0 back into the field whenever it is empty.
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
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.Service;
import mentor.service.impl.RelatorioService;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.CoreReportUtil;

public class ListagemIntegracaoMovimentoFinanceiroFrame extends JPanel implements PrintReportListener, ActionListener, FocusListener {

    /**
     * Last group loaded by the finder or by the focus-lost lookup, or null when the lookup found
     * nothing or failed; validation rejects a non-zero typed id that does not equal this group's
     * identificador.
     */
    private GrupoEmpresa grupoEmpresa;

    public ListagemIntegracaoMovimentoFinanceiroFrame() {
        // Components must exist before the listener is registered and before initializeFields
        // wires them, since all these fields are null until initComponents assigns them.
        initComponents();
        prpPrintReport.setListener(this);
        // The value -10 is stored under the client property key "ACCESS" exactly as given; nothing
        // in this class reads it back.
        this.putClientProperty("ACCESS", -10);
        initializeFields();
    }

    private void initComponents() {
        /*       GEN-BEGIN:initComponents  */
        contabilizar = new ContatoButtonGroup();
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

        setLayout(new GridBagLayout());

        // Layout of the outer panel: the group panel sits in row 1, the accounting panel in row 2
        // and the print panel in row 3. The print panel's weighty of 1.0 gives its row all the
        // extra height, and the NORTH anchor keeps the panel at the top of that row.
        GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 3;
        gridBagConstraints1.anchor = GridBagConstraints.NORTH;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
        this.add(prpPrintReport, gridBagConstraints1);

        pnlDataEntrada.setBorder(BorderFactory.createTitledBorder(null, "Data Lancamento", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        lblDataInicial.setText("Inicial");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        pnlDataEntrada.add(lblDataInicial, gridBagConstraints1);

        lblDataFinal.setText("Final");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.weightx = 1.0;
        gridBagConstraints1.insets = new Insets(0, 26, 0, 0);
        pnlDataEntrada.add(lblDataFinal, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        pnlDataEntrada.add(txtDataInicial, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.weighty = 1.0;
        gridBagConstraints1.insets = new Insets(0, 26, 0, 0);
        pnlDataEntrada.add(txtDataFinal, gridBagConstraints1);

        // Added with default constraints, so the date panel takes a relative grid position instead
        // of an explicit row.
        this.add(pnlDataEntrada, new GridBagConstraints());

        pnlGrupoEmpresas.setBorder(BorderFactory.createTitledBorder(null, "Grupo de Empresas", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        lblIdentificadorGrupoEmpresas.setText("Identificador");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(lblIdentificadorGrupoEmpresas, gridBagConstraints1);

        lblDescricaoGrupoEmpresas.setText("Descrição");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(lblDescricaoGrupoEmpresas, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        pnlGrupoEmpresas.add(txtIdentificadorGrupoEmpresas, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(txtNomeGrupoEmpresas, gridBagConstraints1);

        btnPesquisarGrupoEmpresas.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarGrupoEmpresas.setText("Pesquisar");
        btnPesquisarGrupoEmpresas.setMaximumSize(new Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setMinimumSize(new Dimension(120, 20));
        btnPesquisarGrupoEmpresas.setPreferredSize(new Dimension(120, 20));
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 2;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints1.insets = new Insets(0, 3, 0, 0);
        pnlGrupoEmpresas.add(btnPesquisarGrupoEmpresas, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 1;
        gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
        this.add(pnlGrupoEmpresas, gridBagConstraints1);

        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "Contabilizar", TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));
        // Both radio buttons go into the same button group, so selecting one clears the other. Sim
        // is placed at column 0 and Não at column 1, even though Não is added first.
        contabilizar.add(rdbNao);
        rdbNao.setText("Não");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 1;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 5, 0, 10);
        contatoPanel1.add(rdbNao, gridBagConstraints1);

        contabilizar.add(rdbSim);
        rdbSim.setText("Sim ");
        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 0;
        gridBagConstraints1.insets = new Insets(0, 10, 0, 5);
        contatoPanel1.add(rdbSim, gridBagConstraints1);

        gridBagConstraints1 = new GridBagConstraints();
        gridBagConstraints1.gridx = 0;
        gridBagConstraints1.gridy = 2;
        gridBagConstraints1.insets = new Insets(10, 0, 0, 0);
        this.add(contatoPanel1, gridBagConstraints1);

    }/* GEN-END:initComponents */

    private void initializeFields() {
        // The name field is display only: it is filled by the lookups and is never typed into.
        txtNomeGrupoEmpresas.setEnabled(false);
        btnPesquisarGrupoEmpresas.addActionListener(this);
        txtIdentificadorGrupoEmpresas.addFocusListener(this);
        // Starting with Sim selected means the accounting check in isValidBeforePrint normally
        // passes, because the button group keeps one option chosen.
        rdbSim.setSelected(true);
    }

    private void pesquisaGrupoEmpresas() {
        // When the finder returns null, the previous group is discarded while the typed id stays.
        // For example, if the field shows 5 and the search returns null, grupoEmpresa becomes null
        // and validation later rejects id 5.
        grupoEmpresa = (GrupoEmpresa) FinderFrame.findOne(DAOFactory.getInstance().getDAOGrupoEmpresa());
        if (grupoEmpresa != null) {
            txtIdentificadorGrupoEmpresas.setLong(grupoEmpresa.getIdentificador());
            txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
        } else {
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
    }

    @Override
    public void print(String name, int op) {
        try {
            // The map keys are the report's parameter names. The group id is read after
            // validation, which has already replaced an empty field with 0. The op value is handed
            // to exportSQL unchanged.
            HashMap map = new HashMap();
            map.put("DATA_INICIAL", txtDataInicial.getCurrentDate());
            map.put("DATA_FINAL", txtDataFinal.getCurrentDate());
            map.put("ID_GRUPO_EMPRESAS", txtIdentificadorGrupoEmpresas.getLong());
            map.put("CONTABILIZAR", getContabilizacao());

            RelatorioService.exportSQL(CoreReportUtil.getNewPathListagens() + "LISTAGEM_INTEGRACAO_MOVIMENTO_FINANCEIRO.jasper", map, op);
        } catch (Exception ex) {
            ex.printStackTrace();
            ContatoDialogsHelper.showInfo("Erro ao gerar o relatório!");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        // Checks run in a fixed order and stop at the first failure, so the user sees only one
        // message per attempt: start date, end date, date order, group, then accounting choice.
        if (txtDataInicial.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Inicial!");
            return false;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            ContatoDialogsHelper.showInfo("Favor informar Data Final!");
            return false;
        }
        // Date.before is strict, so an end date equal to the start date passes, which allows a
        // one-day range.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            ContatoDialogsHelper.showInfo("Data Final não pode ser menor que a Data Inicial!");
            return false;
        }
        // An id of 0 means no group. A non-zero id must match the group found by the last lookup.
        Long idGrupoEmpresas = txtIdentificadorGrupoEmpresas.getLong();
        if (idGrupoEmpresas == null) {
            idGrupoEmpresas = 0L;
            // Writing 0 back into the field keeps what the user sees in line with the value print
            // will send as ID_GRUPO_EMPRESAS.
            txtIdentificadorGrupoEmpresas.setLong(idGrupoEmpresas);
        }
        // This only relabels the name field and never blocks printing: with id 0, the placeholder
        // text makes clear that no group filter is in use.
        if ((idGrupoEmpresas == 0) || (txtNomeGrupoEmpresas.getText() == null)) {
            txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
        }
        if ((idGrupoEmpresas != 0) && ((grupoEmpresa == null) || !idGrupoEmpresas.equals(grupoEmpresa.getIdentificador()))) {
            ContatoDialogsHelper.showInfo("Favor informar um Grupo de Empresas válido!");
            return false;
        }
        // This branch fails only if code outside the button group clears both buttons, because the
        // group otherwise keeps one of them selected.
        if ((!rdbNao.isSelected()) && (!rdbSim.isSelected())) {
            ContatoDialogsHelper.showInfo("Favor selecionar Contabilização!");
            return false;
        }
        return true;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The panel registers itself as listener only on the search button, but the source check
        // leaves room for more action sources.
        if (e.getSource().equals(btnPesquisarGrupoEmpresas)) {
            pesquisaGrupoEmpresas();
        }
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    /**
     * Leaving the id field runs a primary-key lookup, so typing an id works like choosing it with
     * the search button and refreshes grupoEmpresa for validation.
     */
    @Override
    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorGrupoEmpresas)) {
            // getLong is called again for the lookup. A null or 0 value skips the database and
            // takes the else branch, which resets the field to 0.
            if (txtIdentificadorGrupoEmpresas.getLong() != null && txtIdentificadorGrupoEmpresas.getLong() != 0L) {
                try {
                    // On lookup failure the exception is logged and the group is cleared.
                    grupoEmpresa = (GrupoEmpresa) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getDAOGrupoEmpresa(), txtIdentificadorGrupoEmpresas.getLong());
                    if (grupoEmpresa != null) {
                        // Both outcomes overwrite the name field, so it never keeps the
                        // description of an earlier group after a new id is entered.
                        txtNomeGrupoEmpresas.setText(grupoEmpresa.getDescricao());
                    } else {
                        txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
                    }
                } catch (ExceptionService ex) {
                    Logger.getLogger(ListagemIntegracaoNotasFiscaisTerceiros.class.getName()).log(Level.SEVERE, null, ex);
                    grupoEmpresa = null;
                    txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente");
                }
            } else {
                // Normalises an empty id to 0, the value meaning no group; grupoEmpresa is not
                // changed here, but validation ignores it when the id is 0.
                txtIdentificadorGrupoEmpresas.setLong(new Long(0));
                txtNomeGrupoEmpresas.setText("Grupo de Empresa Inexistente!");
            }
        }
    }

    /*       GEN-BEGIN:variables  */
    private ContatoButton btnPesquisarGrupoEmpresas;
    private ContatoButtonGroup contabilizar;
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
    /*       GEN-END:variables  */

    private int getContabilizacao() {
        if (rdbNao.isSelected()) {
            return 0;
        } else {
            return 1;
        }
    }
}
