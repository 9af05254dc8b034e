/*
 * Lets the user pick a work schedule in a search field, build a list of active collaborators in a
 * table, and send both to the "replicarColaboradores" operation of the work-schedule service. The
 * constructor first builds the layout and then binds the DAO, listeners and the real table model,
 * and each later step uses components that initComponents creates. The panel is the single
 * ActionListener for its three buttons, and actionPerformed dispatches by event source. The
 * table's object list is the shared state: searching appends to it, removing deletes selected
 * rows, and a successful replication clears both the schedule field and the table.
 */
package mentor.gui.frame.rh.horariotrabalho;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.horariotrabalho.model.ManutencaoHorarioTrabalhoColumnModel;
import mentor.gui.frame.rh.horariotrabalho.model.ManutencaoHorarioTrabalhoTableModel;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class ManutencaoHorarioTrabalhoFrame extends JPanel implements ActionListener {

    /**
     * Used only by replicarColaborador to record service failures before showing the error dialog.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnAdicionarColaborador;
    private ContatoButton btnRemoverColaborador;
    private ContatoButton btnReplicarColaborador;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private JScrollPane jScrollPane6;
    private SearchEntityFrame pnlHorarioTrabalho;
    private MentorTable tblColaboradores;

    /**
     * initComponents must run first because the other init methods dereference the fields it
     * assigns; initTable replaces the placeholder model that initComponents installs.
     */
    public ManutencaoHorarioTrabalhoFrame() {
        initComponents();
        initFields();
        initButtons();
        initTable();
        putClientProperty("ACCESS", 0xFFFFFFF6);
    }

    private void initComponents() {

        pnlHorarioTrabalho = new SearchEntityFrame();
        jScrollPane6 = new JScrollPane();
        tblColaboradores = new MentorTable();
        contatoPanel1 = new ContatoPanel();
        btnReplicarColaborador = new ContatoButton();
        btnAdicionarColaborador = new ContatoButton();
        btnRemoverColaborador = new ContatoButton();
        contatoPanel2 = new ContatoPanel();

        setLayout(new GridBagLayout());

        // Vertical layout: gridy 1 holds the schedule search field, gridy 2 the button bar and
        // gridy 3 the table, and each of these spans three grid columns.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlHorarioTrabalho, gridBagConstraints);

        // Placeholder 4x4 model with dummy titles; initTable swaps it for the real model before
        // the constructor returns.
        tblColaboradores.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        tblColaboradores.setMaximumSize(new Dimension(100, 64));
        jScrollPane6.setViewportView(tblColaboradores);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        // With both weights at 1.0, the table's scroll pane is the only component here that takes
        // extra space when the panel is resized.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(jScrollPane6, gridBagConstraints);

        // The button bar is one row inside contatoPanel1: Replicar at gridx 0, Pesquisar at 1 and
        // Remover at 2.
        btnReplicarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnReplicarColaborador.setText("Replicar");
        btnReplicarColaborador.setMinimumSize(new Dimension(93, 20));
        btnReplicarColaborador.setPreferredSize(new Dimension(93, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 3, 0);
        contatoPanel1.add(btnReplicarColaborador, gridBagConstraints);

        btnAdicionarColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarColaborador.setText("Pesquisar");
        btnAdicionarColaborador.setMinimumSize(new Dimension(100, 20));
        btnAdicionarColaborador.setPreferredSize(new Dimension(100, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        contatoPanel1.add(btnAdicionarColaborador, gridBagConstraints);

        btnRemoverColaborador.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverColaborador.setText("Remover");
        btnRemoverColaborador.setMinimumSize(new Dimension(100, 20));
        btnRemoverColaborador.setPreferredSize(new Dimension(100, 20));

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 3, 0);
        contatoPanel1.add(btnRemoverColaborador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel1, gridBagConstraints);
        add(contatoPanel2, new GridBagConstraints());
    }

    private void initFields() {
        // Schedules are looked up through this DAO; replicarColaborador later reads the chosen one
        // with getCurrentObject.
        pnlHorarioTrabalho.setBaseDAO(DAOFactory.getInstance().getHorarioTrabalhoDAO());
    }

    private void initButtons() {
        btnAdicionarColaborador.addActionListener(this);
        btnRemoverColaborador.addActionListener(this);
        btnReplicarColaborador.addActionListener(this);
    }

    private void initTable() {
        // Starts with an empty row list that the column model labels; rows are added only through
        // addColaboradorToTable.
        tblColaboradores.setModel(new ManutencaoHorarioTrabalhoTableModel(new ArrayList()));
        tblColaboradores.setColumnModel(new ManutencaoHorarioTrabalhoColumnModel());
        tblColaboradores.setReadWrite();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Sources are compared with equals against each button, and an event from any other source
        // falls through without action.
        if (e.getSource().equals(btnAdicionarColaborador)) {
            pesquisaColaborador();
        } else if (e.getSource().equals(btnRemoverColaborador)) {
            removerColaborador();
        } else if (e.getSource().equals(btnReplicarColaborador)) {
            replicarColaborador();
        }
    }

    /**
     * Each object in the list returned by the finder is cast to Colaborador and passed through
     * addColaboradorToTable, which filters out inactive and already-listed collaborators.
     */
    private void pesquisaColaborador() {
        List colaboradores = FinderFrame.find(DAOFactory.getInstance().getColaboradorDAO());
        for (Object o : colaboradores) {
            Colaborador colaborador = (Colaborador) o;
            addColaboradorToTable(colaborador);
        }
    }

    private void removerColaborador() {
        tblColaboradores.deleteSelectedRowsFromStandardTableModel();
    }

    /**
     * Sends the current schedule as "horarioTrabalho" and the table rows as "colaboradores" in one
     * request context. The form is cleared only after the service returns. On ExceptionService the
     * error is logged and shown, and the schedule and list stay in place so the user can retry.
     */
    private void replicarColaborador() {
        try {
            CoreRequestContext contexto = new CoreRequestContext();
            contexto.setAttribute("horarioTrabalho", pnlHorarioTrabalho.getCurrentObject());
            contexto.setAttribute("colaboradores", tblColaboradores.getObjects());
            CoreServiceFactory.getServiceManutencaoHorarioTrabalho().execute(contexto, "replicarColaboradores");
            DialogsHelper.showInfo("Dados atualizados com sucesso!");
            pnlHorarioTrabalho.clear();
            tblColaboradores.clearTable();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao atualizar os registros: \n" + ex.getMessage());
        }
    }

    /**
     * A collaborator counts as active only when getAtivo() equals 1; null or any other value, such
     * as 0, shows an error naming the person and adds no row.
     */
    private void addColaboradorToTable(Colaborador colab) {
        if ((colab.getAtivo() == null) || (colab.getAtivo() != 1)) {
            DialogsHelper.showError("Colaborador " + colab.getPessoa().getNome() + " está inativo.");
        } else {
            boolean achou = false;
            for (Object ob : tblColaboradores.getObjects()) {
                Colaborador aux = (Colaborador) ob;
                // Duplicates are detected by identifier: picking a collaborator whose identifier
                // is already in a row, say 15 twice, is skipped without a message.
                if (aux.getIdentificador().equals(colab.getIdentificador())) {
                    achou = true;
                    break;
                }
            }
            if (!achou) {
                tblColaboradores.addRow(colab);
            }
        }
    }

}
