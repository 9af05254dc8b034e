/*
 * Dialog that records a new interaction on a contact request: it shows the current log entry's
 * details and observations, lets the user edit them, collects the observations for a new entry,
 * and lets the user pick who the new entry is scheduled to. The constructor only builds the
 * widgets, and showAtendimento must run before confirming, because it stores the entry that
 * confirmarAtendimento reads and fills the user combo. On Confirmar, the fields are validated, the
 * stored entry is updated from the first tab, a new entry is built from the second tab, both go to
 * the log service in one call, and the dialog closes.
 */
package mentor.gui.frame.controleinterno.relpessoacontato.hotpanel;

import com.touchcomp.basementor.model.vo.RelPessoaContatoLog;
import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorservice.service.impl.relpessoacontato.ServiceRelPessoaLogContatoImpl;
import com.touchcomp.basementorservice.service.impl.usuario.ServiceUsuarioImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.TMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTextArea;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

public class AlteracaoAtendHotPanelDialogFrame
extends JDialog {
    
    /**
     * Current log entry, set only by showAtendimento; confirmarAtendimento dereferences it, so
     * confirming before showAtendimento throws a NullPointerException.
     */
    RelPessoaContatoLog logAtendimento;

    private ContatoButton btnConfirmar;
    private ContatoComboBox cmbUsuarios;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel10;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel5;
    private ContatoLabel contatoLabel6;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel5;
    private ContatoPanel contatoPanel6;
    private ContatoPanel contatoPanel7;
    private ContatoSplitPane contatoSplitPane1;
    private ContatoSplitPane contatoSplitPane2;
    private ContatoTabbedPane contatoTabbedPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private ContatoLabel lblProcedencia;
    private ContatoLabel lblProtocolo;
    private ContatoLabel lblUsuario;
    private ContatoLabel lblcliente;
    private ContatoTextArea txtAssunto;
    private ContatoTextArea txtLogAntigo;
    private ContatoTextArea txtLogAntigoInterno;
    private ContatoTextArea txtLogNovo;
    private ContatoTextArea txtLogNovoInterno;
    
    /**
     * Only builds the layout; the labels keep their placeholder text and the combo stays empty
     * until showAtendimento fills them.
     */
    public AlteracaoAtendHotPanelDialogFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
    }
    
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        contatoPanel1 = new ContatoPanel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel1 = new ContatoLabel();
        cmbUsuarios = new ContatoComboBox();
        lblProtocolo = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        lblcliente = new ContatoLabel();
        lblUsuario = new ContatoLabel();
        contatoLabel5 = new ContatoLabel();
        contatoLabel6 = new ContatoLabel();
        lblProcedencia = new ContatoLabel();
        contatoLabel7 = new ContatoLabel();
        jScrollPane5 = new JScrollPane();
        txtAssunto = new ContatoTextArea();
        contatoTabbedPane1 = new ContatoTabbedPane();
        contatoPanel2 = new ContatoPanel();
        contatoSplitPane2 = new ContatoSplitPane();
        contatoPanel6 = new ContatoPanel();
        jScrollPane3 = new JScrollPane();
        txtLogAntigo = new ContatoTextArea();
        contatoLabel9 = new ContatoLabel();
        contatoPanel7 = new ContatoPanel();
        jScrollPane4 = new JScrollPane();
        txtLogAntigoInterno = new ContatoTextArea();
        contatoLabel10 = new ContatoLabel();
        contatoPanel3 = new ContatoPanel();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel4 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        txtLogNovo = new ContatoTextArea();
        contatoLabel8 = new ContatoLabel();
        contatoPanel5 = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        txtLogNovoInterno = new ContatoTextArea();
        contatoLabel3 = new ContatoLabel();
        btnConfirmar = new ContatoButton();

        // Closing the window with the frame button discards the dialog without saving; only
        // Confirmar persists anything.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new GridBagLayout());

        jPanel1.setLayout(new GridBagLayout());

        contatoLabel2.setText("Protocolo");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(contatoLabel2, gridBagConstraints);

        contatoLabel1.setText("Usuário Ação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(cmbUsuarios, gridBagConstraints);

        lblProtocolo.setText("contatoLabel2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(lblProtocolo, gridBagConstraints);

        contatoLabel4.setText("Cliente");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(contatoLabel4, gridBagConstraints);

        lblcliente.setText("contatoLabel2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(lblcliente, gridBagConstraints);

        lblUsuario.setText("contatoLabel2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(lblUsuario, gridBagConstraints);

        contatoLabel5.setText("Usuario");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Observação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(contatoLabel6, gridBagConstraints);

        lblProcedencia.setText("contatoLabel2");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(lblProcedencia, gridBagConstraints);

        contatoLabel7.setText("Procedencia");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(7, 7, 0, 0);
        contatoPanel1.add(contatoLabel7, gridBagConstraints);

        // Fixed minimum and preferred size keep the subject box at a usable height inside the
        // packed header instead of shrinking to its text.
        jScrollPane5.setMinimumSize(new Dimension(234, 60));
        jScrollPane5.setName(""); // NOI18N
        jScrollPane5.setPreferredSize(new Dimension(234, 60));

        // The subject is only displayed; confirmarAtendimento never reads this area, so edits here
        // would not be saved anyway.
        txtAssunto.setEditable(false);
        txtAssunto.setColumns(20);
        txtAssunto.setRows(5);
        jScrollPane5.setViewportView(txtAssunto);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(3, 7, 0, 0);
        contatoPanel1.add(jScrollPane5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel1.add(contatoPanel1, gridBagConstraints);

        // In a vertical split, the "left" component is the top pane and the "right" component the
        // bottom one, so the client log sits above the internal log.
        contatoSplitPane2.setOrientation(JSplitPane.VERTICAL_SPLIT);

        txtLogAntigo.setColumns(20);
        txtLogAntigo.setRows(5);
        jScrollPane3.setViewportView(txtLogAntigo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // Row 2 puts the text area below the caption, which is added afterwards with default
        // constraints.
        contatoPanel6.add(jScrollPane3, gridBagConstraints);

        contatoLabel9.setText("Log");
        contatoPanel6.add(contatoLabel9, new GridBagConstraints());

        contatoSplitPane2.setLeftComponent(contatoPanel6);

        txtLogAntigoInterno.setColumns(20);
        txtLogAntigoInterno.setRows(5);
        jScrollPane4.setViewportView(txtLogAntigoInterno);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // In this panel the internal log area is at row 1, still below its caption in the same
        // way.
        contatoPanel7.add(jScrollPane4, gridBagConstraints);

        contatoLabel10.setText("Log Interno(nao é exibido ao cliente)");
        contatoPanel7.add(contatoLabel10, new GridBagConstraints());

        contatoSplitPane2.setRightComponent(contatoPanel7);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel2.add(contatoSplitPane2, gridBagConstraints);

        // The first tab shows the existing entry's observations, which stay editable and are
        // written back to that entry on confirm.
        contatoTabbedPane1.addTab("Log Tarefa Atual ", contatoPanel2);

        contatoSplitPane1.setOrientation(JSplitPane.VERTICAL_SPLIT);

        txtLogNovo.setColumns(20);
        txtLogNovo.setRows(5);
        jScrollPane1.setViewportView(txtLogNovo);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel4.add(jScrollPane1, gridBagConstraints);

        contatoLabel8.setText("Log");
        contatoPanel4.add(contatoLabel8, new GridBagConstraints());

        contatoSplitPane1.setLeftComponent(contatoPanel4);

        txtLogNovoInterno.setColumns(20);
        txtLogNovoInterno.setRows(5);
        jScrollPane2.setViewportView(txtLogNovoInterno);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel5.add(jScrollPane2, gridBagConstraints);

        contatoLabel3.setText("Log Interno(nao é exibido ao cliente)");
        contatoPanel5.add(contatoLabel3, new GridBagConstraints());

        contatoSplitPane1.setRightComponent(contatoPanel5);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        contatoPanel3.add(contatoSplitPane1, gridBagConstraints);

        // The second tab starts empty and supplies the observations of the new entry created on
        // confirm.
        contatoTabbedPane1.addTab("Log Tarefa Nova", contatoPanel3);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // Row 2 of jPanel1 puts the tabs below the header panel and below the confirm button at
        // row 1, so the button sits between the header and the logs.
        jPanel1.add(contatoTabbedPane1, gridBagConstraints);

        btnConfirmar.setText("Confirmar");
        btnConfirmar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnConfirmarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.insets = new Insets(4, 0, 4, 0);
        jPanel1.add(btnConfirmar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        // The non-zero weights let jPanel1, and through it the tabs, take up extra space when the
        // dialog is resized.
        getContentPane().add(jPanel1, gridBagConstraints);

        // Sizes the dialog to the preferred sizes of its components; nothing is loaded yet, so the
        // size reflects the empty widgets.
        pack();
    }

    private void btnConfirmarActionPerformed(ActionEvent evt) {
        confirmarAtendimento();
    }
    
     /**
      * Loads a log entry into the dialog. The combo is rebuilt from the active users returned by
      * ServiceUsuarioImpl, looked up through Context.get, and the logged-in user from
      * StaticObjects is preselected. The header labels read through getRelPessoaContato(), so the
      * contact, its procedência, protocol number, user and client must all be non-null or a
      * NullPointerException is thrown. The two text areas of the first tab get the entry's current
      * observations.
      */
     public void showAtendimento(RelPessoaContatoLog log){
        this.logAtendimento = log;
        
        ServiceUsuarioImpl service = Context.get(ServiceUsuarioImpl.class);
        // The combo holds a snapshot array of the active-user list at this moment, in the order
        // the service returns it.
        cmbUsuarios.setModel(new DefaultComboBoxModel(service.getUsuariosAtivos().toArray()));
        cmbUsuarios.setSelectedItem(StaticObjects.getUsuario());
        lblProcedencia.setText(log.getRelPessoaContato().getProcedenciaSolicitacaoContato().getDescricao());
        txtAssunto.setText(log.getRelPessoaContato().getAssunto());
        lblProtocolo.setText(log.getRelPessoaContato().getNrProtocolo().toString());
        lblUsuario.setText(log.getRelPessoaContato().getUsuarioCliContSistemas().toString());
        lblcliente.setText(log.getRelPessoaContato().getClienteContSistemas().toString());
        txtLogAntigo.setText(log.getObservacao());
        txtLogAntigoInterno.setText(log.getObservacaoInterna());        
     } 
    
    /**
     * Validates, saves and closes. Each failed check shows an error and returns, leaving the
     * dialog open with its input intact. The checks run in a fixed order: user selected, then at
     * least one observation on the old entry, then at least one on the new one. For example, old
     * client text blank with internal text filled passes the second check, but blank client and
     * internal texts in the new tab then stop at the third.
     */
    private void confirmarAtendimento() {
        // Empty when the active-user list returned by the service was empty, because nothing could
        // be selected.
        if (cmbUsuarios.getSelectedItem() == null) {
            DialogsHelper.showError("Selecione um usuário.");
            return;
        }
        
        // Either observation is enough; both are required to be empty, as judged by
        // TMethods.isStrWithData, for the error to appear.
        if (!TMethods.isStrWithData(txtLogAntigo.getText()) && !TMethods.isStrWithData(txtLogAntigoInterno.getText())) {
            DialogsHelper.showError("Informe a observação interna ou do cliente referente ao log anterior.");
            return;
        }

        if (!TMethods.isStrWithData(txtLogNovo.getText()) && !TMethods.isStrWithData(txtLogNovoInterno.getText())) {
            DialogsHelper.showError("Informe a observação interna ou do cliente referente ao log atual.");
            return;
        }
        
        // Both fields of the existing entry are overwritten with the edited text, even when one of
        // them is blank.
        logAtendimento.setObservacao(txtLogAntigo.getText());
        logAtendimento.setObservacaoInterna(txtLogAntigoInterno.getText());
        
        ServiceRelPessoaLogContatoImpl service = Context.get(ServiceRelPessoaLogContatoImpl.class);
        RelPessoaContatoLog novo = new RelPessoaContatoLog();
        // Both dates come from the moment of confirmation, through two separate Date objects.
        novo.setDataAgendamento(new Date());
        novo.setDataLancamento(new Date());
        novo.setObservacao(txtLogNovo.getText());
        novo.setObservacaoInterna(txtLogNovoInterno.getText());
        // The new entry is attached to the same contact request as the old one.
        novo.setRelPessoaContato(logAtendimento.getRelPessoaContato());
        // The new entry's user is the user the previous entry was scheduled to, while its
        // scheduled user is the one chosen in the combo.
        novo.setUsuario(logAtendimento.getUsuarioAgendamento());
        novo.setUsuarioAgendamento((Usuario) cmbUsuarios.getSelectedItem());
        
        // The updated old entry and the new entry go to the service in a single call; if it
        // throws, dispose is skipped and the dialog stays open.
        service.salvaLogs(logAtendimento, novo);

        // Reached only after a successful save, so a failed validation or save never closes the
        // dialog.
        dispose();

    }
}
