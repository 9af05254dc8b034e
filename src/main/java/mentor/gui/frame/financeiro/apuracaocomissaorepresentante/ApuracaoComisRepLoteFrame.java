/*
 * Runs commission settlement for a batch of representatives from one dialog. The constructor lays
 * out the fields, buttons, two tables and a read-only result area, then installs the table models.
 * Adicionar fills the representatives table from a finder and Remover acts on its selected rows.
 * Apurar validates the form, then, for each listed representative, builds a request from the
 * current field values, calls the commission service and saves the result. Every input is read at
 * the moment Apurar is pressed, not stored beforehand.
 */
package mentor.gui.frame.financeiro.apuracaocomissaorepresentante;

import com.touchcomp.basementor.model.vo.ApuracaoComissaoRepresentante;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementorlogger.TLogger;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.ApuracaoComisColumnModel;
import mentor.gui.frame.financeiro.apuracaocomissaorepresentante.model.ApuracaoComisTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.Service;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

/**
 * Apuracao de comissao de varios representantes de uma vez: o mesmo calculo da tela de apuracao,
 * no mesmo periodo e datas, para cada representante da lista, salvando cada apuracao. Uma apuracao
 * com valor liquido negativo (que gera lancamento de debito) nao e salva aqui: fica no resultado
 * para ser apurada na tela individual.
 */
public class ApuracaoComisRepLoteFrame extends JDialog {

    private static final TLogger logger = TLogger.get(ApuracaoComisRepLoteFrame.class);

    /**
     * The five dates are read on every Apurar. The first two bound the period; the other three go
     * to the service and are required only when chcGerarTitulo is checked.
     */
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final ContatoDateTextField txtDataVencimento = new ContatoDateTextField();
    private final ContatoDateTextField txtDataEmissao = new ContatoDateTextField();
    private final ContatoDateTextField txtDataCompetencia = new ContatoDateTextField();
    private final ContatoCheckBox chcGerarTitulo = new ContatoCheckBox();
    /**
     * Its flag is sent as filtrarEmpresa together with the logged company.
     */
    private final ContatoCheckBox chkMovimentacaoEmpresaLogada = new ContatoCheckBox();
    /**
     * Holds Representante objects. apurar walks them in table order, with one service call each.
     */
    private final ContatoTable tblRepresentantes = new ContatoTable();
    /**
     * Rewritten in full at the end of each run, with one line per representative.
     */
    private final ContatoTextArea txtResultado = new ContatoTextArea();
    private final ContatoTable tblApuracoes = new ContatoTable();
    private final ContatoButton btnAdicionar = new ContatoButton();
    private final ContatoButton btnRemover = new ContatoButton();
    private final ContatoButton btnApurar = new ContatoButton();

    /**
     * The components are created as field initialisers, so initComponents can place the tables in
     * the layout before their models are set below.
     */
    public ApuracaoComisRepLoteFrame(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Apuração de Comissão em Lote");
        initComponents();
        // Starts with a null list, and rows arrive through addRows. Column 0 shows the identifier
        // and column 1 the person's name, or an empty cell if the representative has no person.
        tblRepresentantes.setModel(new StandardTableModel(null) {
            @Override
            public int getColumnCount() {
                return 2;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                Representante r = (Representante) getObject(rowIndex);
                return columnIndex == 0 ? r.getIdentificador() : (r.getPessoa() != null ? r.getPessoa().getNome() : null);
            }
        });
        // An instance initialiser adds the two columns, matching the model's column count of 2.
        tblRepresentantes.setColumnModel(new StandardColumnModel() {
            {
                addColumn(criaColuna(0, 10, true, "Id. Representante"));
                addColumn(criaColuna(1, 60, true, "Representante"));
            }
        });
        tblRepresentantes.setReadWrite();
        chcGerarTitulo.setText("Gerar Título");
        chkMovimentacaoEmpresaLogada.setText("Somente movimentação da empresa logada");
        btnAdicionar.setText("Adicionar");
        btnRemover.setText("Remover");
        btnApurar.setText("Apurar");
        btnAdicionar.addActionListener(e -> adicionarRepresentantes());
        btnRemover.addActionListener(e -> tblRepresentantes.deleteSelectedRowsFromStandardTableModel());
        btnApurar.addActionListener(e -> apurar());
        txtResultado.setEditable(false);
        // The saved-settlements table starts empty, and apurar adds each run's saved settlements
        // to it.
        tblApuracoes.setModel(new ApuracaoComisTableModel(new ArrayList()));
        tblApuracoes.setColumnModel(new ApuracaoComisColumnModel());
    }

    /**
     * addField places a label and its field in two grid rows, so rows 0-1 hold the dates, 2-3 the
     * checkboxes and 4-5 the buttons. The tables and the result area span six columns below.
     * Weighty 0.4, 0.4 and 0.2 split spare height 2:2:1, so 100 extra pixels give 40, 40 and 20.
     */
    private void initComponents() {
        JPanel pnl = new JPanel(new GridBagLayout());
        addField(pnl, "Data Inicial", txtDataInicial, 0, 0);
        addField(pnl, "Data Final", txtDataFinal, 1, 0);
        addField(pnl, "Data Vencimento", txtDataVencimento, 2, 0);
        addField(pnl, "Data Emissão", txtDataEmissao, 3, 0);
        addField(pnl, "Data Competência", txtDataCompetencia, 4, 0);
        addField(pnl, "", chcGerarTitulo, 0, 2);
        addField(pnl, "", chkMovimentacaoEmpresaLogada, 1, 2);
        addField(pnl, "", btnAdicionar, 0, 4);
        addField(pnl, "", btnRemover, 1, 4);
        addField(pnl, "", btnApurar, 2, 4);

        GridBagConstraints c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 6;
        c.gridwidth = 6;
        c.fill = GridBagConstraints.BOTH;
        c.weightx = 1.0;
        c.weighty = 0.4;
        c.insets = new Insets(5, 5, 0, 5);
        pnl.add(new JScrollPane(tblRepresentantes), c);
        // The clone keeps gridx 0, width 6, fill, weights and insets from the previous table, so
        // only the row changes.
        c = (GridBagConstraints) c.clone();
        c.gridy = 7;
        pnl.add(new JScrollPane(tblApuracoes), c);
        c = (GridBagConstraints) c.clone();
        c.gridy = 8;
        c.weighty = 0.2;
        c.insets = new Insets(5, 5, 5, 5);
        pnl.add(new JScrollPane(txtResultado), c);
        setContentPane(pnl);
    }

    /**
     * For example, "Data Final" at x 1, y 0 puts its label at (1,0) and the field at (1,1).
     * Checkboxes and buttons get an empty label so they line up with the labelled fields.
     */
    private void addField(JPanel pnl, String label, JComponent field, int x, int y) {
        ContatoLabel lbl = new ContatoLabel();
        lbl.setText(label);
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        pnl.add(lbl, c);
        c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y + 1;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(0, 5, 0, 0);
        pnl.add(field, c);
    }

    /**
     * Abre a apuracao em lote, modal, do tamanho da janela principal.
     */
    public static void showDialog() {
        // The owner is a new JFrame that is never made visible. Because the dialog is modal,
        // setVisible blocks until it closes, and a null relative location centres it on the
        // screen.
        ApuracaoComisRepLoteFrame dialog = new ApuracaoComisRepLoteFrame(new javax.swing.JFrame(), true);
        dialog.setSize(MainFrame.getInstance().getMainFrameSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
    }

    private void adicionarRepresentantes() {
        // A null or empty result, as when nothing is chosen, leaves the table unchanged.
        List list = FinderFrame.find(CoreDAOFactory.getInstance().getDAORepresentante());
        if (list != null && !list.isEmpty()) {
            tblRepresentantes.addRows(list, true);
        }
    }

    /**
     * The checks run in order. The first failure shows its message, focuses the related field
     * where there is one, and stops the run.
     */
    private boolean isValidApuracao() {
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe o período da apuração.");
            txtDataInicial.requestFocus();
            return false;
        }
        // Equal dates pass because before is strict. An end date one day earlier than the start
        // fails.
        if (txtDataFinal.getCurrentDate().before(txtDataInicial.getCurrentDate())) {
            DialogsHelper.showError("A data final deve ser maior que a data inicial.");
            txtDataFinal.requestFocus();
            return false;
        }
        // The three title dates are needed only when Gerar Título is checked; otherwise they may
        // be empty and reach the service as null.
        if (chcGerarTitulo.isSelected() && (txtDataVencimento.getCurrentDate() == null
                || txtDataEmissao.getCurrentDate() == null || txtDataCompetencia.getCurrentDate() == null)) {
            DialogsHelper.showError("Para gerar título informe as datas de vencimento, emissão e competência.");
            txtDataVencimento.requestFocus();
            return false;
        }
        if (tblRepresentantes.getObjects().isEmpty()) {
            DialogsHelper.showError("Adicione os representantes a apurar.");
            return false;
        }
        return true;
    }

    private void apurar() {
        if (!isValidApuracao()) {
            return;
        }
        // res collects one line per representative, while salvas collects only the persisted
        // settlements.
        StringBuilder res = new StringBuilder();
        List salvas = new ArrayList();
        for (Object o : tblRepresentantes.getObjects()) {
            Representante rep = (Representante) o;
            try {
                // A fresh request is built for each representative from the current fields, so all
                // of them share the same period, dates and flags.
                ApuracaoComissaoRepresentante apuracao = (ApuracaoComissaoRepresentante) ServiceFactory.getServiceApuracaoComissaoRep()
                        .execute(getRequest(rep), "calcularComissaoRepresentante");
                // A null net value counts as non-negative and is saved. For example, -10.0 is
                // skipped and 0.0 is saved.
                if (apuracao.getValorLiquido() != null && apuracao.getValorLiquido() < 0) {
                    res.append(rep).append(": valor líquido negativo, apure na tela de apuração individual.\n");
                    continue;
                }
                // The value returned by simpleSave replaces the calculated object, so the
                // identifier reported and the row added are those of the saved record.
                apuracao = (ApuracaoComissaoRepresentante) Service.simpleSave(CoreDAOFactory.getInstance().getDAOApuracaoComissaoRep(), apuracao);
                res.append(rep).append(": apuração ").append(apuracao.getIdentificador()).append(" salva.\n");
                salvas.add(apuracao);
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                res.append(rep).append(": erro ao apurar. ").append(ex.getMessage()).append("\n");
            }
        }
        // The result text and the table are updated once, after the loop. The info message appears
        // even when no settlement was saved.
        txtResultado.setText(res.toString());
        tblApuracoes.addRows(salvas, false);
        DialogsHelper.showInfo("Apuração em lote concluída.");
    }

    /**
     * Keys must match what calcularComissaoRepresentante reads. The five options with no control
     * on this dialog are always sent as (short) 0, and the same financial options object goes
     * under both opcoes and opcoesFinanceiras.
     */
    private CoreRequestContext getRequest(Representante rep) {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
        r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
        r.setAttribute("dataVenc", txtDataVencimento.getCurrentDate());
        r.setAttribute("representante", rep);
        r.setAttribute("gerarTitulo", chcGerarTitulo.isSelectedFlag());
        r.setAttribute("titulosPercComissaoZero", (short) 0);
        r.setAttribute("opcoes", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("filtrarEmpresa", chkMovimentacaoEmpresaLogada.isSelectedFlag());
        r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
        r.setAttribute("opcoesGerenciais", StaticObjects.getOpcoesGerenciais());
        r.setAttribute("gerarTituloIrrf", (short) 0);
        r.setAttribute("gerarTituloIndenizatorio", (short) 0);
        r.setAttribute("opcoesContabeis", StaticObjects.getOpcoesContabeis());
        r.setAttribute("opcoesFinanceiras", StaticObjects.getOpcaoFinanceira());
        r.setAttribute("considerarMovManualEstornoPeriodo", (short) 0);
        r.setAttribute("gerarTituloAntecipado", (short) 0);
        r.setAttribute("dataEmissao", txtDataEmissao.getCurrentDate());
        r.setAttribute("dataCompetencia", txtDataCompetencia.getCurrentDate());
        return r;
    }
}
