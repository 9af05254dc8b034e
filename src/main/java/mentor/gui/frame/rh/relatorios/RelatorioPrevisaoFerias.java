/*
 * Lets the user choose the ordering of a vacation forecast report and optionally group it by cost
 * centre, then hands the job to the vacation-forecast service. The three radio buttons share one
 * button group, so only one ordering is active, and the constructor preselects due date. At print
 * time the service receives four values: the open forecast record, the output option, an order-by
 * clause built from the radio and checkbox state, and a 1/0 grouping flag. This panel neither
 * fills nor exports a report itself.
 */
package mentor.gui.frame.rh.relatorios;

import com.touchcomp.basementor.model.vo.PrevisaoFerias;
import com.touchcomp.basementorlogger.TLogger;

import mentor.gui.components.swing.printreportcomponent.PrintReportListener;
import mentor.gui.components.swing.printreportcomponent.PrintReportPanel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class RelatorioPrevisaoFerias extends javax.swing.JPanel implements PrintReportListener {

    private TLogger logger = TLogger.get(RelatorioPrevisaoFerias.class);

    public RelatorioPrevisaoFerias() {
        initComponents();
        printReportPanel1.setListener(this);
        // Preselecting due date gives the group a starting choice; with nothing selected, both
        // clause builders fall through to the name ordering.
        rdbDataVencimento.setSelected(true);
    }


    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        contatoButtonGroup2 = new contato.swing.ContatoButtonGroup();
        printReportPanel1 = new PrintReportPanel();
        contatoPanel1 = new contato.swing.ContatoPanel();
        rdbDataVencimento = new contato.swing.ContatoRadioButton();
        rdbNomeColaborador = new contato.swing.ContatoRadioButton();
        rdbAvos = new contato.swing.ContatoRadioButton();
        chkQuebrarCentroCusto = new contato.swing.ContatoCheckBox();

        setLayout(new java.awt.GridBagLayout());

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        add(printReportPanel1, gridBagConstraints);

        contatoPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder("Ordenação"));
        contatoPanel1.setMinimumSize(new java.awt.Dimension(320, 50));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(320, 50));

        contatoButtonGroup2.add(rdbDataVencimento);
        rdbDataVencimento.setText("Data de Vencimento");
        contatoPanel1.add(rdbDataVencimento, new java.awt.GridBagConstraints());

        contatoButtonGroup2.add(rdbNomeColaborador);
        rdbNomeColaborador.setText("Nome Colaborador");
        contatoPanel1.add(rdbNomeColaborador, new java.awt.GridBagConstraints());

        contatoButtonGroup2.add(rdbAvos);
        rdbAvos.setText("Avos");
        contatoPanel1.add(rdbAvos, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.insets = new java.awt.Insets(5, 0, 0, 0);
        add(contatoPanel1, gridBagConstraints);

        chkQuebrarCentroCusto.setText("Quebrar por Centro de Custo");
        chkQuebrarCentroCusto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkQuebrarCentroCustoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        add(chkQuebrarCentroCusto, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void chkQuebrarCentroCustoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkQuebrarCentroCustoActionPerformed
    }//GEN-LAST:event_chkQuebrarCentroCustoActionPerformed

    /**
     * The clause builder is chosen from the checkbox, then the radio buttons pick the clause; e.g.
     * checkbox on with Avos gives order by item.colaborador.centroCusto.codigo,item.numeroAvos.
     * ExceptionService failures are logged and shown in a dialog.
     */
    @Override
    public void print(String name, int op) {
        try {
            PrevisaoFerias previsao = (PrevisaoFerias) ((BasePanel) MainFrame.getInstance().getBodyPanel().getContent()).getCurrentObject();
            String ordenacao = "";
            if (chkQuebrarCentroCusto.isSelected()) {
                ordenacao = getOrdenacaoAndQuebraCentroCusto();
            } else {
                ordenacao = getOrdenacao();
            }
            Short quebrarCentroCusto = getQuebrarCentroCusto();
            // The service call's result is not read here, so producing the output in mode op is
            // left to the service.
            ServiceFactory.getServicePrevisaoFerias().execute(CoreRequestContext.newInstance()
                    .setAttribute("previsao", previsao)
                    .setAttribute("opcao", op)
                    .setAttribute("ordenacao", ordenacao)
                    .setAttribute("quebrarCentroCusto", quebrarCentroCusto),
                    "getPrevisaoFeriasColaborador");
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao Gerar Relatorio de Previsão de Ferias");
        }
    }

    @Override
    public boolean isValidBeforePrint(String name) {
        return true;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private contato.swing.ContatoCheckBox chkQuebrarCentroCusto;
    private contato.swing.ContatoButtonGroup contatoButtonGroup2;
    private contato.swing.ContatoPanel contatoPanel1;
    private mentor.gui.components.swing.printreportcomponent.PrintReportPanel printReportPanel1;
    private contato.swing.ContatoRadioButton rdbAvos;
    private contato.swing.ContatoRadioButton rdbDataVencimento;
    private contato.swing.ContatoRadioButton rdbNomeColaborador;
    // End of variables declaration//GEN-END:variables

    private String getOrdenacao() {
        // Returns an order-by fragment on the alias item, each ending in a space. Avos sorts by
        // numeroAvos descending, and the last branch covers Nome Colaborador as well as the case
        // where no radio is selected.
        if (rdbDataVencimento.isSelected()) {
            return "order by item.vencFerias ";
        } else if (rdbAvos.isSelected()) {
            return "order by item.numeroAvos desc ";
        } else {
            return "order by item.colaborador.pessoa.nome ";
        }
    }

    private String getOrdenacaoAndQuebraCentroCusto() {
        // Same three choices, each led by the cost-centre code so rows sort by cost centre first;
        // in this variant numeroAvos sorts ascending.
        if (rdbDataVencimento.isSelected()) {
            return "order by item.colaborador.centroCusto.codigo, item.vencFerias ";
        } else if (rdbAvos.isSelected()) {
            return "order by item.colaborador.centroCusto.codigo,item.numeroAvos ";
        } else {
            return "order by item.colaborador.centroCusto.codigo, item.colaborador.pessoa.nome ";
        }
    }

    private Short getQuebrarCentroCusto() {
        // The flag is sent as a Short: 1 when the cost-centre checkbox is checked and 0 otherwise.
        // Because print reads the same checkbox to pick the clause, the flag and the clause always
        // agree.
        if (chkQuebrarCentroCusto.isSelected()) {
            return 1;
        } else {
            return 0;
        }
    }
}
