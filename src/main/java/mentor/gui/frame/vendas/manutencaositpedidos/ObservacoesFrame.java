/*
 * Wizard step that walks through a list of order log entries one at a time, showing each entry's
 * order header and the invoices of its expeditions, and collecting a required observation from the
 * user. The constructor builds the components, disables the header fields, takes the log list and
 * installs the invoice table models, in that order. The wizard drives it through showPanel, which
 * moves a shared index over the list and refills the screen; isValidNext, which blocks moving on
 * without an observation; and closePanel, which writes the typed observation into the current
 * entry and hands the list back under the key "logs".
 */
package mentor.gui.frame.vendas.manutencaositpedidos;

import com.touchcomp.basementor.model.vo.Expedicao;
import com.touchcomp.basementor.model.vo.LogPedido;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.Pedido;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.vendas.manutencaositpedidos.model.NotasObservacoesColumnModel;
import mentor.gui.frame.vendas.manutencaositpedidos.model.NotasObservacoesTableModel;

public class ObservacoesFrame extends JPanel implements WizardInterface {

    /**
     * Position in logs of the entry on screen; showPanel moves it, and closePanel writes to the
     * entry at this position.
     */
    Integer indice = 0;
    /**
     * Replaced by the constructor's argument, so this empty list only exists until then.
     */
    List logs = new ArrayList();

    private static final TLogger logger = TLogger.get(ObservacoesFrame.class);

    /**
     * initTable must run after initComponents, because it swaps the model of the table created
     * there; logs is assigned before any showPanel call reads it.
     */
    public ObservacoesFrame(List logs) {
        initComponents();
        initFields();
        this.logs = logs;
        initTable();
    }

    /**
     * Only the order header fields are disabled; the observation area stays editable because it is
     * the input this step collects.
     */
    private void initFields() {
        txtCliente.setEnabled(false);
        txtNomeCliente.setEnabled(false);
        txtPedido.setEnabled(false);
        txtNrPedido.setEnabled(false);
        txtDataPrevisaoSaida.setEnabled(false);

    }

    /**
     * Replaces the four-row model set in initComponents with an empty notes model and matching
     * columns, so the table has no rows until verificaFaturamento fills it.
     */
    private void initTable() {
        tblNotas.setModel(new NotasObservacoesTableModel(new ArrayList()));
        tblNotas.setColumnModel(new NotasObservacoesColumnModel());
        tblNotas.setReadWrite();

    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        lblCliente = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        txtPedido = new ContatoLongTextField();
        txtNrPedido = new ContatoTextField();
        txtCliente = new ContatoLongTextField();
        txtNomeCliente = new ContatoTextField();
        txtDataPrevisaoSaida = new ContatoDateTextField();
        contatoLabel3 = new ContatoLabel();
        jScrollPane1 = new JScrollPane();
        txtObservacao = new ContatoTextArea();
        jScrollPane2 = new JScrollPane();
        tblNotas = new ContatoTable();

        // The header labels and fields sit in grid columns 0 to 2 on rows 0 to 5, the observation
        // area on row 7 spans 15 columns, and the notes table sits to their right from column 15.
        setLayout(new GridBagLayout());

        contatoLabel1.setText("Id Pedido");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nr Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        lblCliente.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(lblCliente, gridBagConstraints);

        contatoLabel5.setText("Data Previsão Saída");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtPedido, gridBagConstraints);

        txtNrPedido.setMinimumSize(new Dimension(70, 18));
        txtNrPedido.setPreferredSize(new Dimension(70, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNrPedido, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(txtNomeCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDataPrevisaoSaida, gridBagConstraints);

        contatoLabel3.setText("Inserir Observações referentes a Situação do Pedido");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        // The fixed 450 by 300 size keeps the observation area from collapsing; with weights of
        // 1.0 it is the cell that takes extra space when the panel grows.
        jScrollPane1.setMinimumSize(new Dimension(450, 300));
        jScrollPane1.setPreferredSize(new Dimension(450, 300));

        txtObservacao.setColumns(20);
        txtObservacao.setRows(5);
        jScrollPane1.setViewportView(txtObservacao);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 15;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        jScrollPane2.setMinimumSize(new Dimension(475, 250));
        jScrollPane2.setPreferredSize(new Dimension(475, 250));

        // Four empty rows with generic titles; initTable replaces this model right after
        // construction.
        tblNotas.setModel(new DefaultTableModel(
            new Object[][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane2.setViewportView(tblNotas);

        // A gridheight of 14 lets the notes table run down beside every row of the left-hand form.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.gridheight = 14;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 5, 5);
        add(jScrollPane2, gridBagConstraints);
    }

    /**
     * action selects the move: 2 starts over at the first entry, 1 steps forward, 0 steps back,
     * and any other value changes nothing. logs must hold at least one entry, since each branch
     * reads logs.get(indice).
     */
    public void showPanel(HashMap hm, int action) {
        if (action == 2) {
            // Starting over does not call clearPedidos, so the observation area keeps whatever
            // text it held.
            indice = 0;
            LogPedido l = (LogPedido) logs.get(indice);
            pedidosToScreen(l);
        } else if (action == 1) {
            // At the last entry the index stays put and the same entry is shown again; with 3 logs
            // and indice 2, action 1 keeps indice at 2.
            if (this.indice == logs.size() - 1) {
                clearPedidos();
                LogPedido l = (LogPedido) logs.get(indice);
                pedidosToScreen(l);
            } else {
                indice++;
                // clearPedidos also empties the observation area, so text for the previous entry
                // must already have been stored by closePanel before this runs.
                clearPedidos();
                LogPedido l = (LogPedido) logs.get(indice);
                pedidosToScreen(l);
            }
        } else if (action == 0) {
            indice--;
            clearPedidos();
            LogPedido l = (LogPedido) logs.get(indice);
            pedidosToScreen(l);
        }
    }

    /**
     * Only action 1 (forward) stores the observation, into the entry still at indice, since
     * showPanel has not moved it yet; going back leaves that entry's observation unchanged. The
     * returned map always carries the whole list, edited or not.
     */
    public HashMap closePanel(int action) {
        HashMap h = new HashMap();
        if (action == 1) {
            LogPedido l = (LogPedido) logs.get(indice);
            l.setObservacaoUsuario(txtObservacao.getText());
        }
        h.put("logs", logs);
        return h;
    }

    public boolean isValidNext() {
        // Null or zero-length text fails; text of only spaces, such as "  ", passes because
        // isEmpty checks length alone.
        if (txtObservacao.getText() != null && !txtObservacao.getText().isEmpty()) {
            return true;
        } else {
            // Focus returns to the observation area so the user can type the missing text at once.
            DialogsHelper.showError("Campo Observação é obrigatório.");
            txtObservacao.requestFocus();
            return false;
        }
    }

    /**
     * Stepping back is never blocked.
     */
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public Component getViewComponent() {
        // The wizard shows this panel itself as the step's view.
        return this;
    }

    /**
     * Fills the header fields from the entry's order and then loads its invoices.
     * unidadeFatCliente, its cliente and that cliente's pessoa must all be non-null, or a
     * NullPointerException stops the fill partway.
     */
    private Pedido pedidosToScreen(LogPedido l) {
        Pedido p = l.getPedido();
        NotaFiscalPropria nf = null;
        txtPedido.setLong(p.getIdentificador());
        txtNrPedido.setText(p.getNrPedidoCliente());
        txtCliente.setLong(p.getUnidadeFatCliente().getCliente().getIdentificador());
        txtNomeCliente.setText(p.getUnidadeFatCliente().getCliente().getPessoa().getNome());
        txtDataPrevisaoSaida.setCurrentDate(p.getDataPrevisaoSaida());
        verificaFaturamento(p);
        return p;
    }

    /**
     * Empties the header fields and the observation area; the notes table is not touched.
     */
    private void clearPedidos() {
        txtPedido.clear();
        txtNrPedido.clear();
        txtCliente.clear();
        txtNomeCliente.clear();
        txtDataPrevisaoSaida.clear();
        txtObservacao.clear();
    }

    /**
     * Collects the own invoice of each of the order's expeditions, one list element per
     * expedition, and hands the list to the notes table. getExpedicao must return a non-null
     * collection for the loop to run.
     */
    private void verificaFaturamento(Pedido p) {
        List<NotaFiscalPropria> listNotas = new ArrayList<NotaFiscalPropria>();

        for (Expedicao e : p.getExpedicao()) {
            listNotas.add(e.getNotaFiscalPropria());
        }

        tblNotas.addRows(listNotas, false);

    }

    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel5;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblCliente;
    private ContatoTable tblNotas;
    private ContatoLongTextField txtCliente;
    private ContatoDateTextField txtDataPrevisaoSaida;
    private ContatoTextField txtNomeCliente;
    private ContatoTextField txtNrPedido;
    private ContatoTextArea txtObservacao;
    private ContatoLongTextField txtPedido;

}
