/*
 * Runs a modal picker in which the user clicks through especies, subespecies and produtos shown
 * three to a row, and returns the chosen produto. showDialog makes the dialog the calling frame's
 * current listener, loads the especies and then blocks in setVisible until the dialog is disposed.
 * The stagio field marks which level the grid holds. A click stores the object for that level, and
 * processarStagio then loads the next level or, at the produto level, confirms and closes. voltar
 * steps stagio back by two so processarStagio reloads the previous level, and every cancel path
 * clears produto so the caller gets null.
 */
package mentor.gui.frame.vendas.pedidootimizado;

import com.touchcomp.basementor.model.vo.Especie;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SubEspecie;
import com.touchcomp.basementorlogger.TLogger;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.vendas.pedidootimizado.model.SelecionarProdutoColumnModel;
import mentor.gui.frame.vendas.pedidootimizado.model.SelecionarProdutoTableModel;
import mentor.service.Service;
import mentor.service.ServiceFactory;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

class SelecionarProdutoEspSubFrame extends JDialog implements ActionListener, OuvirEventosTeclado {

    private static final TLogger logger = TLogger.get(SelecionarProdutoEspSubFrame.class);
    /**
     * The value showDialog returns; a click at the produto level sets it, and cancelar sets it
     * back to null.
     */
    private Produto produto;
    /**
     * Last chosen especie, used to filter the subespecie query, both going forward and when voltar
     * returns from the produto level.
     */
    private Especie especie;
    /**
     * Last chosen subespecie, used to filter the produto query.
     */
    private SubEspecie subEspecie;
    private ContatoButton btnCancelar;
    private ContatoButton btnVoltar;
    /**
     * Level shown in the grid: 0 especies, 1 subespecies, 2 produtos. While processarStagio runs,
     * the value still names the level just picked from, or -1 after voltar, and each start method
     * then resets it to the level it loaded.
     */
    private int stagio = 0;
    private ContatoPanel contatoPanel4;
    private JScrollPane scrollDados;
    private ContatoTable tblDados;

    /**
     * Order matters: initComponents creates the table and buttons that initTable and initFields
     * configure. Closing the window goes through cancelar, so a closed dialog returns null.
     */
    public SelecionarProdutoEspSubFrame(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        initTable();
        initFields();
        addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {
                cancelar();
            }
        });
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        contatoPanel4 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnVoltar = new ContatoButton();
        scrollDados = new JScrollPane();
        // The vertical scroll bar is made 40 pixels wider than its default, in both its actual and
        // its preferred size.
        JScrollBar vertical = scrollDados.getVerticalScrollBar();
        Dimension org = vertical.getSize();
        vertical.setSize(new Dimension(org.width + 40, org.height));
        vertical.setPreferredSize(new Dimension(org.width + 40, org.height));
        tblDados = new ContatoTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        contatoPanel4.setMinimumSize(new java.awt.Dimension(700, 42));
        contatoPanel4.setPreferredSize(new java.awt.Dimension(700, 42));

        btnCancelar.setText("F3 - Cancelar");
        btnCancelar.setFont(btnCancelar.getFont().deriveFont(btnCancelar.getFont().getStyle() | java.awt.Font.BOLD, btnCancelar.getFont().getSize() + 4));
        btnCancelar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(200, 25));
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnCancelar, gridBagConstraints);

        btnVoltar.setText("F2 - Voltar");
        btnVoltar.setFont(btnVoltar.getFont().deriveFont(btnVoltar.getFont().getStyle() | java.awt.Font.BOLD, btnVoltar.getFont().getSize() + 4));
        btnVoltar.setMinimumSize(new java.awt.Dimension(200, 25));
        btnVoltar.setPreferredSize(new java.awt.Dimension(200, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        contatoPanel4.add(btnVoltar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        gridBagConstraints.insets = new Insets(0, 0, 2, 0);
        getContentPane().add(contatoPanel4, gridBagConstraints);

        scrollDados.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

        // This empty placeholder model lasts only until initTable installs the product table model
        // right after construction.
        tblDados.setModel(new DefaultTableModel(
                new Object[][]{
                    {},
                    {},
                    {},
                    {}
                },
                new String[]{

                }));
        tblDados.setFont(new Font("Tahoma", 1, 14));
        tblDados.setRowHeight(50);
        tblDados.setShowHorizontalLines(false);
        tblDados.setShowVerticalLines(false);
        scrollDados.setViewportView(tblDados);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        getContentPane().add(scrollDados, gridBagConstraints);

        pack();
    }// </editor-fold>                        

    /**
     * Because the dialog is modal, setVisible blocks until dispose. The especies must therefore be
     * loaded before that call, and produto is read only after the user has finished or cancelled.
     */
    public static Produto showDialog(PedidoOtimizadoFrame pedidoComercioFrame, String titulo) {
        SelecionarProdutoEspSubFrame dialog = new SelecionarProdutoEspSubFrame(MainFrame.getInstance(), true);
        dialog.setTitle(titulo);
        pedidoComercioFrame.setCurrentListener(dialog);
        dialog.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        dialog.setLocationRelativeTo(null);
        dialog.startEspecies();
        dialog.setVisible(true);
        return dialog.produto;
    }

    /**
     * Clearing produto is what makes showDialog return null for the window close, the Cancelar
     * button, F3 and Escape.
     */
    private void cancelar() {
        produto = null;
        dispose();
    }

    /**
     * Reached from F1 and after a click at the produto level. With no produto set, it shows the
     * error and the dialog stays open.
     */
    private void confirmar() {
        if (produto != null) {
            dispose();
        } else {
            DialogsHelper.showError("Selecione uma pessoa.");
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnCancelar)) {
            cancelar();
        } else if (e.getSource().equals(btnVoltar)) {
            voltar();
        }
    }

    private void startEspecies() {
        try {
            // stagio is set to 0 only after the rows are added, so a failed lookup leaves it at
            // its previous value.
            List especies = (List) ServiceFactory.getEspecieService().execute(
                    CoreRequestContext.newInstance(), "findEspeciesProdSaida");
            addObjectsToTable(especies, 3);
            stagio = 0;
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as especies.");
        }
    }

    private void startSubEspecies() {
        try {
            // Subespecies whose especie property equals the chosen especie, with nome as the
            // ordering field.
            List subespecies = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOSubEspecie(), "especie", especie, 0, "nome", true);
            stagio = 1;
            addObjectsToTable(subespecies, 3);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar as subespecies.");
        }
    }

    private void startProdutos() {
        try {
            // Produtos filtered on the chosen subEspecie the same way, ordered by nome.
            List produtos = (List) Service.simpleFindByCriteria(DAOFactory.getInstance().getDAOProduto(), "subEspecie", subEspecie, 0, "nome", true);
            stagio = 2;
            addObjectsToTable(produtos, 3);
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os produtos.");
        }
    }

    /**
     * Packs the flat list into rows of fator cells, left to right. With 7 objects and fator 3 the
     * rows are [o1,o2,o3], [o4,o5,o6] and [o7,null,null]; those trailing nulls are the empty cells
     * the selection listener skips. An empty list yields no rows.
     */
    private void addObjectsToTable(List objects, int fator) {
        List toAdd = new LinkedList();
        int i = 0;
        Object[] current = null;
        for (Object o : objects) {
            if ((current == null) || (i % fator == 0)) {
                current = new Object[fator];
                toAdd.add(current);
                i = 0;
            }
            current[i] = o;
            i++;
        }

        // Leaves no cell selected for the new level; the listener ignores the -1 row and column
        // this produces.
        tblDados.clearSelection();
        tblDados.addRows(toAdd, false);
    }

    /**
     * Replaces the placeholder model and installs the selection listener that drives navigation:
     * each selection of a non-empty cell advances one level through processarStagio.
     */
    private void initTable() {
        tblDados.setModel(new SelecionarProdutoTableModel(null));
        tblDados.setColumnModel(new SelecionarProdutoColumnModel());
        tblDados.setRowSelectionAllowed(false);
        tblDados.setCellSelectionEnabled(false);
        tblDados.setProcessFocusFirstCell(false);
        tblDados.setGetOutTableLastCell(false);
        scrollDados.repaint();
        scrollDados.updateUI();
        tblDados.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // A single cell is the selected item, because each row holds up to three objects.
                // The value is cast according to the current stagio, and an empty padding cell
                // is ignored.
                int column = tblDados.getSelectedColumn();
                int row = tblDados.getSelectedRow();
                if ((row >= 0) && (column >= 0)) {
                    if (tblDados.getValueAt(row, column) == null) {
                        return;
                    }
                    // Testing with <= 0 also treats a leftover -1 as the especie level.
                    if (stagio <= 0) {
                        especie = (Especie) tblDados.getValueAt(row, column);
                    } else if (stagio == 1) {
                        subEspecie = (SubEspecie) tblDados.getValueAt(row, column);
                    } else if (stagio == 2) {
                        produto = (Produto) tblDados.getValueAt(row, column);
                    }
                    processarStagio();
                }
            }
        });
    }

    /**
     * Both buttons go through actionPerformed, which chooses the action by event source.
     */
    private void initFields() {
        btnCancelar.addActionListener(this);
        btnVoltar.addActionListener(this);
    }

    @Override
    public void ouvirEventosTeclado(KeyEvent keyEvent) {
        if (keyEvent.getKeyCode() == KeyEvent.VK_F1) {
            confirmar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F3 || keyEvent.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelar();
        } else if (keyEvent.getKeyCode() == KeyEvent.VK_F2) {
            voltar();
        }
    }

    /**
     * Subtracting 2 pairs with processarStagio, which loads the level after the one stagio names.
     * From produtos (2) it becomes 0 and reloads the subespecies of the kept especie; from
     * subespecies (1) it becomes -1 and reloads the especies. At the especie level nothing
     * happens.
     */
    private void voltar() {
        if (stagio <= 0) {
            return;
        }
        stagio -= 2;
        processarStagio();
    }

    /**
     * Each branch is keyed to the level whose item was just chosen: 0 loads subespecies, 1 loads
     * produtos and 2 confirms, while -1, which only voltar produces, reloads especies.
     */
    private void processarStagio() {
        if (stagio < 0) {
            startEspecies();
        } else if (stagio == 0) {
            startSubEspecies();
        } else if (stagio == 1) {
            startProdutos();
        } else if (stagio == 2) {
            confirmar();
        }
    }
}
