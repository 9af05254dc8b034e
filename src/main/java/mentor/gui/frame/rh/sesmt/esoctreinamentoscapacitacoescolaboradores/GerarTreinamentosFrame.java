/*
 * Modal dialog that collects one training/qualification entry and a set of collaborators, then
 * returns one new unsaved link record per collaborator. The Search button adds the collaborators
 * picked in a finder to the table, skipping any already listed. Remove deletes the selected rows.
 * Confirm checks the input, builds the records into listTreinCapColab and closes the dialog.
 * Cancel empties that list and closes it. showDialog blocks until the dialog closes and then
 * returns that list, so the caller gets either every built record or an empty list.
 */
package mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores;

import com.touchcomp.basementor.model.vo.Colaborador;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoes;
import com.touchcomp.basementor.model.vo.EsocTreinamentosCapacitacoesColaboradores;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.model.GerarTreinamentoColaboradorColumnModel;
import mentor.gui.frame.rh.sesmt.esoctreinamentoscapacitacoescolaboradores.model.GerarTreinamentoColaboradorTableModel;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreDAOFactory;

@SuppressWarnings({"rawtypes", "unchecked"})
public class GerarTreinamentosFrame extends JDialog
        implements ActionListener {

    // The dialog's result. It is filled only by confirmar, right before dispose, and it starts
    // empty, so closing the window without confirming also returns an empty list.
    private List<EsocTreinamentosCapacitacoesColaboradores> listTreinCapColab = new ArrayList<>();
    private ContatoButton btnCancelar;
    private ContatoButton btnConfirmar;
    private ContatoButton btnPesquisar;
    private ContatoButton btnRemover;
    private JScrollPane jScrollPane2;
    private ContatoPanel pnlConfirmarCancelar;
    private ContatoPanel pnlPesquisarRemover;
    private SearchEntityFrame pnlTreinamentosCapacitacoes;
    private ContatoTable tblColaborador;

    // The order matters: initFields and initTable use the components that initComponents creates.
    public GerarTreinamentosFrame() {
        initComponents();
        initFields();
        initTable();
    }

    private void initFields() {
        pnlTreinamentosCapacitacoes.setBaseDAO(CoreDAOFactory.getInstance().getDAOEsocTreinamentosCapacitacoes());
        pnlTreinamentosCapacitacoes.getLblCustom().setText("Treinamentos e Capacitações");
        btnPesquisar.addActionListener(this);
        btnRemover.addActionListener(this);
        btnConfirmar.addActionListener(this);
        btnCancelar.addActionListener(this);
    }

    private void initTable() {
        // Replaces the 4×4 placeholder model set in initComponents with a model that starts with
        // no rows. pesquisarColaborador, confirmar and verificarDados depend on the table holding
        // only Colaborador objects.
        tblColaborador.setModel(new GerarTreinamentoColaboradorTableModel(new ArrayList<>()));
        tblColaborador.setColumnModel(new GerarTreinamentoColaboradorColumnModel());
        tblColaborador.setReadWrite();
    }

    private void initComponents() {

        pnlTreinamentosCapacitacoes = new SearchEntityFrame();
        pnlPesquisarRemover = new ContatoPanel();
        btnPesquisar = new ContatoButton();
        btnRemover = new ContatoButton();
        jScrollPane2 = new JScrollPane();
        tblColaborador = new ContatoTable();
        pnlConfirmarCancelar = new ContatoPanel();
        btnConfirmar = new ContatoButton();
        btnCancelar = new ContatoButton();

        setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(pnlTreinamentosCapacitacoes, gridBagConstraints);

        btnPesquisar.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisar.setText("Pesquisar");
        btnPesquisar.setMinimumSize(new Dimension(137, 20));
        btnPesquisar.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlPesquisarRemover.add(btnPesquisar, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new Dimension(137, 20));
        btnRemover.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlPesquisarRemover.add(btnRemover, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlPesquisarRemover, gridBagConstraints);

        // Placeholder model, replaced by initTable when the dialog is built.
        tblColaborador.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblColaborador);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 5);
        add(jScrollPane2, gridBagConstraints);

        btnConfirmar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnConfirmar.setText("Confirmar");
        btnConfirmar.setMinimumSize(new Dimension(137, 20));
        btnConfirmar.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        pnlConfirmarCancelar.add(btnConfirmar, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(137, 20));
        btnCancelar.setPreferredSize(new Dimension(137, 20));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        pnlConfirmarCancelar.add(btnCancelar, gridBagConstraints);

        // Only this last row has weights, so it takes up the extra vertical space below the table.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        add(pnlConfirmarCancelar, gridBagConstraints);
    }

    // setModal(true) makes setVisible block until confirmar or cancelar calls dispose, or the
    // window is closed. Reading listTreinCapColab afterwards therefore sees the final result.
    public static List<EsocTreinamentosCapacitacoesColaboradores> showDialog() {
        GerarTreinamentosFrame p = new GerarTreinamentosFrame();
        p.setSize(1000, 600);
        p.setLocationRelativeTo(null);
        p.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        p.setModal(true);
        p.setVisible(true);
        return p.listTreinCapColab;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisar)) {
            pesquisarColaborador();
        } else if (e.getSource().equals(btnRemover)) {
            removerColaborador();
        } else if (e.getSource().equals(btnConfirmar)) {
            confirmar();
        } else if (e.getSource().equals(btnCancelar)) {
            cancelar();
        }
    }

    // Merges the finder's picks into the table without duplicates, comparing with equals. Example:
    // the table holds A and B and the finder returns B and C, so only C is added, giving A, B, C.
    // Each candidate is compared with the rows present at that moment, so a collaborator repeated
    // within one finder result is added once.
    private void pesquisarColaborador() {
        List<Colaborador> listColaborador = FinderFrame.find(CoreDAOFactory.getInstance().getDAOColaborador());
        for (Colaborador e : listColaborador) {
            Boolean b = true;
            for (Colaborador p : (List<Colaborador>) tblColaborador.getObjects()) {
                if (p.equals(e)) {
                    b = false;
                }
            }
            if (b) {
                tblColaborador.addRow(e);
            }
        }
    }

    // Only removes rows from the table. No record exists yet, so nothing else changes.
    private void removerColaborador() {
        tblColaborador.deleteSelectedRowsFromStandardTableModel();
    }

    // With invalid input the dialog stays open and the list stays empty. With valid input, one
    // record is made per table row, all sharing the chosen training, the logged-in company and the
    // current time. Three rows give three records. No identifier is set, and saving is left to the
    // caller.
    private void confirmar() {
        if (verificarDados()) {
            for (Colaborador c : (List<Colaborador>) tblColaborador.getObjects()) {
                EsocTreinamentosCapacitacoesColaboradores vo = new EsocTreinamentosCapacitacoesColaboradores();
                vo.setEmpresa(StaticObjects.getLogedEmpresa());
                vo.setDataCadastro(new Date());
                vo.setColaborador(c);
                vo.setEsocTreinamentosCapacitacoes((EsocTreinamentosCapacitacoes) pnlTreinamentosCapacitacoes.getCurrentObject());
                listTreinCapColab.add(vo);
            }
            dispose();
        }
    }

    // Stops at the first failure: a missing training entry moves focus to its code field, and an
    // empty table moves focus to the Search button.
    private boolean verificarDados() {
        if (!TextValidation.validateRequired(pnlTreinamentosCapacitacoes.getCurrentObject())) {
            DialogsHelper.showError("Treinamentos e Capacitações é obrigatório!");
            pnlTreinamentosCapacitacoes.getTxtIdentificadorCodigo().requestFocus();
            return false;
        }
        if (tblColaborador.getObjects().isEmpty()) {
            DialogsHelper.showError("Informe ao menos um Colaborador!");
            btnPesquisar.requestFocus();
            return false;
        }
        return true;
    }

    private void cancelar() {
        // Uses a new empty list rather than reusing the old one, so showDialog returns nothing to
        // save.
        listTreinCapColab = new ArrayList<>();
        dispose();
    }
}
