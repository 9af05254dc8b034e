/*
 * Shows the atendimentos of a chosen user in a split pane: on the left, a user list filtered by a
 * "Somente ativos" checkbox, and on the right, a ListaAtendimentosFrame with an Atualizar button.
 * The users are loaded from the user service on afterShow and on each checkbox toggle, and each
 * reload clears the right panel. Selecting a user or pressing Atualizar loads that user's
 * atendimentos. The panel listens to all three controls, so initComponents must run before
 * initFields.
 */
package mentor.gui.frame.framework.gerencimantobd;

import com.touchcomp.basementor.model.vo.Usuario;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoButtonGroup;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoList;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSplitPane;
import contato.util.ContatoClearUtil;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import mentor.exception.FrameDependenceException;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.aboutmentor.ListaAtendimentosFrame;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class GerenciamentoTicketsFrame extends javax.swing.JPanel implements AfterShow, ItemListener, ActionListener, ListSelectionListener {

    TLogger logger = TLogger.get(this.getClass());

    public GerenciamentoTicketsFrame() {
        initComponents();
        initFields();
    }

    private void initFields() {
        // The checkbox is selected before its listener is added, so construction triggers no
        // service call, and the first load waits for afterShow.
        chcSomenteAtivos.setSelected(true);
        btnAtualizar.addActionListener(this);
        chcSomenteAtivos.addItemListener(this);
        listUsuarios.addListSelectionListener(this);
    }

    private ContatoButton btnAtualizar;
    private ContatoCheckBox chcSomenteAtivos;
    private ContatoButtonGroup contatoButtonGroup1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoSplitPane contatoSplitPane1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private ContatoList listUsuarios;
    private ListaAtendimentosFrame pnlListaAtendimentos;

    private void initComponents() {
        contatoButtonGroup1 = new ContatoButtonGroup();
        contatoSplitPane1 = new ContatoSplitPane();
        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        listUsuarios = new ContatoList();
        chcSomenteAtivos = new ContatoCheckBox();
        jPanel1 = new JPanel();
        pnlListaAtendimentos = new ListaAtendimentosFrame();
        btnAtualizar = new ContatoButton();
        contatoPanel2 = new ContatoPanel();

        setLayout(new java.awt.GridBagLayout());

        // Keeps the user list side at least 350 pixels wide inside the split pane.
        contatoPanel1.setMinimumSize(new java.awt.Dimension(350, 23));
        contatoPanel1.setPreferredSize(new java.awt.Dimension(350, 100));

        jScrollPane1.setViewportView(listUsuarios);

        // The scroll pane fills its cell and takes the spare space through its nonzero weights.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.2;
        contatoPanel1.add(jScrollPane1, gridBagConstraints);

        chcSomenteAtivos.setText("Somente ativos");
        // Default constraints, so the checkbox keeps its natural size.
        contatoPanel1.add(chcSomenteAtivos, new GridBagConstraints());

        contatoSplitPane1.setLeftComponent(contatoPanel1);

        jPanel1.setLayout(new GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        jPanel1.add(pnlListaAtendimentos, gridBagConstraints);

        btnAtualizar.setText("Atualizar");
        jPanel1.add(btnAtualizar, new java.awt.GridBagConstraints());
        jPanel1.add(contatoPanel2, new java.awt.GridBagConstraints());

        contatoSplitPane1.setRightComponent(jPanel1);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(contatoSplitPane1, gridBagConstraints);
    }

    private void filtrarUsuarios() {
        List usuarios = null;
        try {
            CoreRequestContext r = new CoreRequestContext();
            // The request carries the flag as a short: 1 when "Somente ativos" is checked, and 0
            // otherwise.
            r.setAttribute("somenteUsuariosAtivos", (short) 1);
            if (chcSomenteAtivos.isSelected())
                r.setAttribute("somenteUsuariosAtivos", (short) 1);
            else
                r.setAttribute("somenteUsuariosAtivos", (short) 0);

            // Runs the findUsuariosAtivos operation of the user service and casts its result to a
            // list.
            usuarios = (List) ServiceFactory.getServiceUsuario().execute(r, "findUsuariosAtivos");
            listUsuarios.addObjects(usuarios, false);
            // Clears the right panel so it doesn't keep showing atendimentos loaded for the
            // previous list.
            ContatoClearUtil.clearContainerContatoComponents(pnlListaAtendimentos);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os usuários.");
        }

    }

    public void afterShow() throws FrameDependenceException {
        filtrarUsuarios();
    }

    private void atualizarAtendimento() {
        // With no user selected, nothing is loaded and the right panel stays as it is.
        if (listUsuarios.getSelectedValue() == null)
            return;

        Usuario usuario = (Usuario) listUsuarios.getSelectedValue();
        // setModelTicket(false) is applied on every load, before atualizarAtendimento receives the
        // chosen user.
        pnlListaAtendimentos.setModelTicket(false);
        pnlListaAtendimentos.atualizarAtendimento(usuario);
    }

    /**
     * Fires once per toggle, for both checking and unchecking, and each time reloads the users
     * with the new filter.
     */
    public void itemStateChanged(ItemEvent e) {
        filtrarUsuarios();
    }

    /**
     * Atualizar reruns the load for the current selection without a selection change.
     */
    public void actionPerformed(ActionEvent e) {
        atualizarAtendimento();
    }

    /**
     * Runs for each selection event the list fires; getValueIsAdjusting is not checked, so a drag
     * across rows can load several users in turn.
     */
    public void valueChanged(ListSelectionEvent e) {
        atualizarAtendimento();
    }
}
