/*
 * Shows a modal dialog for browsing recent RelPessoaContato records of one client, or of one of
 * that client's users, and can hand one record back to the caller. showDialog builds the dialog
 * from a client and a user, blocks while it is visible, and then returns whatever the confirm
 * button stored in atendimentoSelecionado. The current client lives in the clienteContSistemas
 * field. That field is set from the constructor argument, a typed identifier or the finder, and
 * each client change refills the user combo with that client's active users. Each of the two
 * search buttons validates its inputs and queries records whose dataRelacionamento falls in the
 * date range, filtered by client or by the selected user, and lists them in the upper table.
 * Picking a row fills the assunto and solucao text areas and the lower events table.
 */
package mentor.gui.frame.controleinterno.relpessoacontato;

import com.touchcomp.basementor.model.vo.ClienteContSistemas;
import com.touchcomp.basementor.model.vo.RelPessoaContato;
import com.touchcomp.basementor.model.vo.UsuarioClienteContSistemas;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoConfirmButton;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDialog;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.controleinterno.relpessoacontato.model.EventoUltRelacionamentoColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.EventoUltRelacionamentoTableModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.UltRelacionamentoColumnModel;
import mentor.gui.frame.controleinterno.relpessoacontato.model.UltRelacionamentoTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.Service;

import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseCriteria;
import mentorcore.tools.DateUtil;

/**
 * Each instance serves one selection. The constructor loads the starting client and user, and
 * showDialog shows the dialog modally and reads atendimentoSelecionado once it closes.
 */
public class UltimosAtendimentosFrame extends ContatoDialog implements FocusListener {

    private static final TLogger logger = TLogger.get(UltimosAtendimentosFrame.class);

    /**
     * Client currently on screen; null means none. findPessoa, clearPessoa and the constructor
     * write it, while preencherUsuarios, clienteContSistemasToScreen and the client search read
     * it. The identifier and name fields follow it only after clienteContSistemasToScreen runs.
     */
    private ClienteContSistemas clienteContSistemas;
    /**
     * Result handed back by showDialog. It stays null unless the confirm button is pressed while a
     * row is selected, so closing the dialog any other way returns null.
     */
    private RelPessoaContato atendimentoSelecionado;
    private ContatoSearchButton btnPesquisarCliente;
    private ContatoButton btnUltAtendimentosCliente;
    private ContatoButton btnUltAtendimentosUsuario;
    private ContatoConfirmButton btnUsarAtendimentoSelecionado;
    private ContatoComboBox cmbUsuarioEmpresa;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel14;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private JScrollPane jScrollPane13;
    private JScrollPane jScrollPane14;
    private JScrollPane jScrollPane15;
    private JScrollPane jScrollPane16;
    private ContatoLabel lblCodigoPessoa;
    private ContatoLabel lblPessoa;
    private ContatoTable tblEventosUltRelacionamentos;
    private ContatoTable tblUltRelacionamentos;
    private ContatoTextArea txtAssuntoAgendamento;
    private ContatoDateTimeTextField txtDataFinal;
    private ContatoDateTimeTextField txtDataInicial;
    private ContatoLongTextField txtIdentificadorCliente;
    private ContatoTextField txtNomeCliente;
    private ContatoTextArea txtSolucaoRel;

    /**
     * The order matters. initComponents creates every widget, and initFields then swaps in the
     * real table models and the row listener. Only after that can iniciarParametros fill the
     * dates, the client fields and the user combo.
     */
    public UltimosAtendimentosFrame(ClienteContSistemas cli, UsuarioClienteContSistemas usu) {
        initComponents();
        initFields();
        iniciarParametros(cli, usu);
    }

    /**
     * Builds the widget tree with GridBagLayout. contatoPanel4 is the dialog's only child and
     * stacks its parts by gridy: the client panel at row 2, the date and search-button panel at
     * row 3, the records table at 15, the two labelled text areas at 16 to 27, and the events
     * table at 28.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        contatoPanel4 = new ContatoPanel();
        contatoPanel14 = new ContatoPanel();
        btnUltAtendimentosCliente = new ContatoButton();
        contatoLabel24 = new ContatoLabel();
        contatoLabel25 = new ContatoLabel();
        txtDataInicial = new ContatoDateTimeTextField();
        txtDataFinal = new ContatoDateTimeTextField();
        btnUltAtendimentosUsuario = new ContatoButton();
        contatoLabel26 = new ContatoLabel();
        jScrollPane14 = new JScrollPane();
        txtAssuntoAgendamento = new ContatoTextArea();
        contatoLabel8 = new ContatoLabel();
        jScrollPane16 = new JScrollPane();
        txtSolucaoRel = new ContatoTextArea();
        jScrollPane13 = new JScrollPane();
        tblUltRelacionamentos = new ContatoTable();
        jScrollPane15 = new JScrollPane();
        tblEventosUltRelacionamentos = new ContatoTable();
        contatoPanel5 = new ContatoPanel();
        btnPesquisarCliente = new ContatoSearchButton();
        txtNomeCliente = new ContatoTextField();
        lblPessoa = new ContatoLabel();
        lblCodigoPessoa = new ContatoLabel();
        txtIdentificadorCliente = new ContatoLongTextField();
        contatoLabel9 = new ContatoLabel();
        cmbUsuarioEmpresa = new ContatoComboBox();
        contatoPanel1 = new ContatoPanel();
        btnUsarAtendimentoSelecionado = new ContatoConfirmButton();

        setLayout(new GridBagLayout());

        // Both search buttons get the same find icon and a fixed 110 by 20 size, so they line up
        // under the two date fields in columns 0 and 1 of row 2.
        btnUltAtendimentosCliente.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnUltAtendimentosCliente.setText("Ult. Cliente");
        btnUltAtendimentosCliente.setMinimumSize(new Dimension(110, 20));
        btnUltAtendimentosCliente.setPreferredSize(new Dimension(110, 20));
        btnUltAtendimentosCliente.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnUltAtendimentosClienteActionPerformed(evt);
            }

        });
        // Each component gets a fresh GridBagConstraints, so settings such as fill and insets from
        // one component do not carry over to the next.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        contatoPanel14.add(btnUltAtendimentosCliente, gridBagConstraints);

        contatoLabel24.setText("Data Inicial");
        // The date labels use default constraints, so GridBagLayout places them by relative
        // position rather than in fixed cells like the fields below them.
        contatoPanel14.add(contatoLabel24, new GridBagConstraints());

        contatoLabel25.setText("Data Final");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(contatoLabel25, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        contatoPanel14.add(txtDataInicial, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(txtDataFinal, gridBagConstraints);

        btnUltAtendimentosUsuario.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnUltAtendimentosUsuario.setText("Ult. Usuário");
        btnUltAtendimentosUsuario.setMinimumSize(new Dimension(110, 20));
        btnUltAtendimentosUsuario.setPreferredSize(new Dimension(110, 20));
        btnUltAtendimentosUsuario.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnUltAtendimentosUsuarioActionPerformed(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel14.add(btnUltAtendimentosUsuario, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        contatoPanel4.add(contatoPanel14, gridBagConstraints);

        contatoLabel26.setText("Descrição da Solução");
        contatoLabel26.setToolTipText("Informe a Descrição do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 22;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel26, gridBagConstraints);

        // The assunto and solucao scroll panes share a fixed 600 by 60 minimum and preferred size.
        // The areas keep that size unless fill stretches them.
        jScrollPane14.setMinimumSize(new Dimension(600, 60));
        jScrollPane14.setPreferredSize(new Dimension(600, 60));
        txtAssuntoAgendamento.setColumns(20);
        txtAssuntoAgendamento.setLineWrap(true);
        txtAssuntoAgendamento.setRows(5);
        txtAssuntoAgendamento.setToolTipText("");
        jScrollPane14.setViewportView(txtAssuntoAgendamento);

        // The assunto area spans five grid rows, 17 to 21, fills them and is anchored to the top.
        // Its label sits alone in row 16.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane14, gridBagConstraints);

        contatoLabel8.setText("Descrição do Relacionamento");
        contatoLabel8.setToolTipText("Informe a Descrição do Relacionamento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel8, gridBagConstraints);

        jScrollPane16.setMinimumSize(new Dimension(600, 60));
        jScrollPane16.setPreferredSize(new Dimension(600, 60));
        txtSolucaoRel.setColumns(20);
        txtSolucaoRel.setLineWrap(true);
        txtSolucaoRel.setRows(5);
        txtSolucaoRel.setToolTipText("");
        // A minimum size on the text area inside a scroll pane keeps its height at least 45.
        // Long text can still grow the area and bring up scrollbars.
        txtSolucaoRel.setMinimumSize(new Dimension(600, 45));
        jScrollPane16.setViewportView(txtSolucaoRel);

        // Same five-row span, rows 23 to 27, for the solucao area under its label in row 22.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridheight = 5;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(jScrollPane16, gridBagConstraints);

        jScrollPane13.setMinimumSize(new Dimension(400, 200));
        jScrollPane13.setPreferredSize(new Dimension(400, 200));
        // This four-column placeholder model is replaced by UltRelacionamentoTableModel in
        // initFields, so its titles are gone once the constructor finishes.
        tblUltRelacionamentos.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}},
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane13.setViewportView(tblUltRelacionamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // weightx 1.0 lets the records table take the extra width. It has no weighty, so extra
        // height goes elsewhere.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(jScrollPane13, gridBagConstraints);

        jScrollPane15.setMinimumSize(new Dimension(450, 150));
        jScrollPane15.setPreferredSize(new Dimension(450, 150));
        tblEventosUltRelacionamentos.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}},
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane15.setViewportView(tblEventosUltRelacionamentos);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 28;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        // This is the only component in contatoPanel4 with weighty 1.0, so when the dialog grows
        // taller the events table absorbs all the extra height.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel4.add(jScrollPane15, gridBagConstraints);

        btnPesquisarCliente.setToolTipText("Clique para pesquisar uma Pessoa");
        btnPesquisarCliente.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClienteActionPerformed(evt);
            }

        });
        // Inside contatoPanel5, row 7 holds the identifier field in columns 0 to 2, the name field
        // in columns 3 to 14 and the search button in columns 15 to 20. Their labels sit in row 6.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 15;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        contatoPanel5.add(btnPesquisarCliente, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtNomeCliente, gridBagConstraints);

        lblPessoa.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(lblPessoa, gridBagConstraints);

        lblCodigoPessoa.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(lblCodigoPessoa, gridBagConstraints);

        txtIdentificadorCliente.setToolTipText("Identificador da Pessoa");
        txtIdentificadorCliente.addFocusListener(new FocusAdapter() {

            public void focusLost(FocusEvent evt) {
                txtIdentificadorClienteFocusLost(evt);
            }

        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        contatoPanel5.add(txtIdentificadorCliente, gridBagConstraints);

        contatoLabel9.setText("Usuário na empresa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(contatoLabel9, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        // gridwidth 21 spans columns 0 to 20, the full width used by rows 6 and 7, so the user
        // combo is as wide as the identifier, name and button together.
        gridBagConstraints.gridwidth = 21;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel5.add(cmbUsuarioEmpresa, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        contatoPanel4.add(contatoPanel5, gridBagConstraints);

        btnUsarAtendimentoSelecionado.setText("Usar Atendimento Selecionado");
        btnUsarAtendimentoSelecionado.setMinimumSize(new Dimension(201, 20));
        btnUsarAtendimentoSelecionado.setPreferredSize(new Dimension(201, 20));
        btnUsarAtendimentoSelecionado.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnUsarAtendimentoSelecionadoActionPerformed(evt);
            }

        });
        contatoPanel1.add(btnUsarAtendimentoSelecionado, new GridBagConstraints());

        contatoPanel4.add(contatoPanel1, new GridBagConstraints());

        // The main panel fills the dialog, and its weights are the only ones at this level, so it
        // receives all of the dialog's extra space.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoPanel4, gridBagConstraints);
    }

    private void btnUltAtendimentosClienteActionPerformed(ActionEvent evt) {
        findUltimosAgendamentosCliente();
    }

    private void btnUltAtendimentosUsuarioActionPerformed(ActionEvent evt) {
        findUltimosAgendamentosUsuario();
    }

    /**
     * Delegates to the no-argument overload further down, which checks the selection and closes
     * the dialog.
     */
    private void btnUsarAtendimentoSelecionadoActionPerformed(ActionEvent evt) {
        btnUsarAtendimentoSelecionadoActionPerformed();
    }

    /**
     * Passing null makes findPessoa open the finder instead of loading a client by key.
     */
    private void btnPesquisarClienteActionPerformed(ActionEvent evt) {
        findPessoa(null);
    }

    /**
     * Whatever getLong returns goes straight to findPessoa. A null from the field therefore also
     * opens the finder rather than doing a key lookup.
     */
    private void txtIdentificadorClienteFocusLost(FocusEvent evt) {
        findPessoa(txtIdentificadorCliente.getLong());
    }

    /**
     * Sets the default range to the 30 days ending now. The final field gets the current date, and
     * the initial field gets the date DateUtil.previousDays returns for 30 days back.
     */
    private void iniciarParametros(ClienteContSistemas cli, UsuarioClienteContSistemas usu){
        txtDataFinal.setCurrentDate(new Date());
        txtDataInicial.setCurrentDate(DateUtil.previousDays(new Date(), 30));
        clienteContSistemas = cli;
        clienteContSistemasToScreen();
        preencherUsuarios();
        // Selecting usu must come after preencherUsuarios, because that call installs a new model
        // built from the client's active users. If cli is null, the client fields are cleared and
        // the combo keeps its initial model.
        cmbUsuarioEmpresa.setSelectedItem(usu);
    }

    /**
     * The name field and both text areas only display data, so they are disabled. The name comes
     * from the loaded client, and the areas come from the selected record.
     */
    private void initFields() {
        txtNomeCliente.setEnabled(false);
        txtAssuntoAgendamento.setEnabled(false);
        txtSolucaoRel.setEnabled(false);

        // Both tables start with models built from null and get their own column models; rows
        // arrive later through addRows.
        tblEventosUltRelacionamentos.setModel(new EventoUltRelacionamentoTableModel(null));
        tblEventosUltRelacionamentos.setColumnModel(new EventoUltRelacionamentoColumnModel());
        tblEventosUltRelacionamentos.setReadWrite();

        tblUltRelacionamentos.setModel(new UltRelacionamentoTableModel(null));
        tblUltRelacionamentos.setColumnModel(new UltRelacionamentoColumnModel());
        tblUltRelacionamentos.setReadWrite();
        // Each selection change on the records table copies the selected record's assunto and
        // solucao into the text areas and loads its agendamentos into the events table. When the
        // selection becomes empty, r is null and the last record's details stay on screen.
        tblUltRelacionamentos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                RelPessoaContato r = (RelPessoaContato) tblUltRelacionamentos.getSelectedObject();
                if (r != null) {
                    txtAssuntoAgendamento.setText(r.getAssunto());
                    txtSolucaoRel.setText(r.getSolucao());
                    tblEventosUltRelacionamentos.addRows(r.getAgendamentos(), false);
                }
            }
        });

    }


    /**
     * Validates on the calling thread before anything is queued, in this order: client, initial
     * date, final date. It stops at the first missing value, shows an error and focuses the field
     * to fix. Only when all three are present is the query handed to ThreadExecuteWithWait.
     */
    private void findUltimosAgendamentosCliente() {
        if (clienteContSistemas == null) {
            DialogsHelper.showError("Cliente é obrigatório.");
            txtIdentificadorCliente.requestFocus();
            return;
        }
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return;
        }

        // The callback runs findUltimosAtendimentos, which reads the dates and the client again
        // when it executes instead of reusing the values checked above.
        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                findUltimosAtendimentos();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Mirrors findUltimosAgendamentosCliente, but requires a user selected in the combo instead of
     * a client. The checks run in the order user, initial date, final date.
     */
    private void findUltimosAgendamentosUsuario() {
        UsuarioClienteContSistemas usu = (UsuarioClienteContSistemas) cmbUsuarioEmpresa.getSelectedItem();
        if (usu == null) {
            DialogsHelper.showError("Usuário é obrigatório.");
            cmbUsuarioEmpresa.requestFocus();
            return;
        }
        if (txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showError("Data Inicial é obrigatório.");
            txtDataInicial.requestFocus();
            return;
        }
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Data Final é obrigatório.");
            txtDataFinal.requestFocus();
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            public void execute() {
                findUltimosAtendimentosUsuario();
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Builds a criteria on the VO class of the RelPessoaContato DAO with two ANDed conditions and
     * runs it through Service.executeSearch.
     */
    private void findUltimosAtendimentos() {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAORelPessoaContato().getVOClass());
        // The bounds are the two date fields as they stand when the search runs. With the
        // defaults, that is the 30 days ending at the moment the dialog opened.
        b.and().between("dataRelacionamento", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        // Filters on the client entity itself rather than its identifier, so clienteContSistemas
        // must be the object loaded by findPessoa or passed to the constructor.
        b.and().equal("clienteContSistemas", clienteContSistemas);
        try {
            List obj = Service.executeSearch(b);
            // An empty or null result clears the table and shows a message, so rows from the
            // previous search do not stay visible.
            if (obj == null || obj.isEmpty()) {
                tblUltRelacionamentos.clear();
                DialogsHelper.showInfo("Nenhum resultado encontrado");
            } else {
                tblUltRelacionamentos.addRows(obj, false);
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and reported, and the table keeps whatever rows it
            // already showed.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Agendamentos.");
        }
    }

    /**
     * Same query as findUltimosAtendimentos, except the second condition matches
     * usuarioCliContSistemas against the combo's selection as read at execution time. The
     * no-result and error handling are identical.
     */
    private void findUltimosAtendimentosUsuario() {
        BaseCriteria b = BaseCriteria.create(DAOFactory.getInstance().getDAORelPessoaContato().getVOClass());
        b.and().between("dataRelacionamento", txtDataInicial.getCurrentDate(), txtDataFinal.getCurrentDate());
        b.and().equal("usuarioCliContSistemas", cmbUsuarioEmpresa.getSelectedItem());
        try {
            List obj = Service.executeSearch(b);
            if (obj == null || obj.isEmpty()) {
                tblUltRelacionamentos.clear();
                DialogsHelper.showInfo("Nenhum resultado encontrado");
            } else {
                tblUltRelacionamentos.addRows(obj, false);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Agendamentos.");
        }
    }

    public void focusGained(FocusEvent e) {
    }

    public void focusLost(FocusEvent e) {
        if (e.getSource().equals(txtIdentificadorCliente)) {
            if (txtIdentificadorCliente.getLong() != null && txtIdentificadorCliente.getLong() > 0) {
                findPessoa(txtIdentificadorCliente.getLong());
            }
        }
    }

    /**
     * Loads the client either interactively or by key and rejects clients whose person has ativo
     * equal to 0. It then syncs the user combo and the identifier and name fields with the
     * outcome.
     */
    private void findPessoa(Long id) {
        try {
            if (id == null) {
                // With no id, the finder over the client DAO decides the client, and its result,
                // null included, replaces the current one.
                clienteContSistemas = (ClienteContSistemas) FinderFrame.findOne(DAOFactory.getInstance().getClienteContatoSistemasDAO());
            } else {
                clienteContSistemas = (ClienteContSistemas) Service.simpleFindByPrimaryKey(DAOFactory.getInstance().getClienteContatoSistemasDAO(), id);
                // Only a found client is checked, and a missing key leaves clienteContSistemas
                // null. For example, a typed identifier whose person has ativo 0 shows the error,
                // drops the client and returns focus to the identifier field, which
                // clienteContSistemasToScreen then clears.
                if (clienteContSistemas != null && clienteContSistemas.getTomadorPrestadorRps().getPessoa().getAtivo() == 0) {
                    DialogsHelper.showError("Cliente Inativo!");
                    clienteContSistemas = null;
                    txtIdentificadorCliente.requestFocus();
                }
            }
            // When no client is loaded, preencherUsuarios does nothing, so the combo is emptied
            // here instead of keeping the users of the previous client.
            preencherUsuarios();
            if (clienteContSistemas == null) {
                cmbUsuarioEmpresa.setModel(new DefaultComboBoxModel());
            }
            // Shows the loaded client, or clears the identifier and name through clearPessoa when
            // there is none.
            clienteContSistemasToScreen();
        } catch (ExceptionService ex) {
            // On a service error, clearPessoa resets the client and its identifier and name
            // fields.
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a pessoa.");
            clearPessoa();
        }
    }

    /**
     * Rebuilds the combo from the client's usuariosContSistemas, keeping only users whose person
     * has ativo equal to 1. With three users of which one has ativo 0, the combo lists two. With
     * no client it changes nothing, and findPessoa empties the combo itself for that case.
     */
    private void preencherUsuarios() {
        if (clienteContSistemas != null) {
            List usuarios = new ArrayList();
            for (Object o : clienteContSistemas.getUsuariosContSistemas()) {
                UsuarioClienteContSistemas u = (UsuarioClienteContSistemas) o;
                if (u.getPessoa().getAtivo() == 1) {
                    usuarios.add(u);
                }
            }
            // The array constructor of DefaultComboBoxModel preselects its first element, so after
            // a fill the first active user is selected until something else is chosen. An empty
            // list leaves no selection, and the user search then reports the missing user.
            cmbUsuarioEmpresa.setModel(new DefaultComboBoxModel(usuarios.toArray()));
        }
    }

    /**
     * Copies the client's identifier and its person's name into the fields and refreshes the
     * combo. A null client falls back to clearPessoa.
     */
    private void clienteContSistemasToScreen() {
        if (clienteContSistemas != null) {
            txtIdentificadorCliente.setLong(clienteContSistemas.getIdentificador());
            txtNomeCliente.setText(clienteContSistemas.getTomadorPrestadorRps().getPessoa().getNome());
            preencherUsuarios();
        } else {
            clearPessoa();
        }
    }

    /**
     * Resets the client and its two fields; it does not touch the user combo or the search
     * results.
     */
    private void clearPessoa() {
        clienteContSistemas = null;
        txtIdentificadorCliente.clear();
        txtNomeCliente.clear();
    }

    /**
     * Creates a dialog for the given client and user, sizes it to the main frame's maximum
     * on-screen size, centres it on the screen and shows it modally. setVisible(true) on a modal
     * dialog returns only after the dialog is hidden or disposed. The return value is therefore
     * read once the user is done: the selected record if the confirm button was used, otherwise
     * null.
     */
    public static RelPessoaContato showDialog(ClienteContSistemas cli, UsuarioClienteContSistemas usu) {
        UltimosAtendimentosFrame ultimos = new UltimosAtendimentosFrame(cli, usu);
        ultimos.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        ultimos.setLocationRelativeTo(null);
        ultimos.setModal(true);
        ultimos.setVisible(true);
        return ultimos.atendimentoSelecionado;
    }

    /**
     * Requires a selected row; without one it shows a message and leaves the dialog open. With a
     * row selected it stores the record and disposes the dialog, which releases the modal call in
     * showDialog.
     */
    private void btnUsarAtendimentoSelecionadoActionPerformed() {
        if (tblUltRelacionamentos.getSelectedObject() == null){
            DialogsHelper.showInfo("Selecione um atendimento.");
            return;
        }
        atendimentoSelecionado = (RelPessoaContato) tblUltRelacionamentos.getSelectedObject();
        dispose();        
    }
}
