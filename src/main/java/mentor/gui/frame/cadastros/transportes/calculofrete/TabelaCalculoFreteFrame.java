/*
 * Swing form for editing one freight-calculation table record: its identifier, description, origin
 * cities, destination cities, clients and formulas. The constructor builds the widgets, then swaps
 * in typed table models, then creates the embedded formula panel and calls its afterShow.
 * currentObjectToScreen copies a loaded record into the widgets, and screenToCurrentObject builds
 * a fresh record from them, linking every formula back to it. isValidBeforeSave then checks that
 * new record. The search buttons open a finder and append the chosen rows, and the remove buttons
 * delete the selected rows.
 */
package mentor.gui.frame.cadastros.transportes.calculofrete;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.FormulaCalculoFrete;
import com.touchcomp.basementor.model.vo.TabelaCalculoFrete;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;

import contato.dialog.ContatoDialogsHelper;
import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarItens;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.DAOFactory;
import mentor.exception.FrameDependenceException;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.CalculoFreteCidadeColumnModel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.CalculoFreteCidadeTableModel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.ClienteColumnModel;
import mentor.gui.frame.cadastros.transportes.calculofrete.model.ClienteTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionDatabase;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;

public class TabelaCalculoFreteFrame extends BasePanel implements ContatoControllerSubResourceInterface, ActionListener {

    /**
     * Only stored and returned through the getter and setter below; nothing else in this class
     * reads it.
     */
    private CalculoFreteFrame calculoFreteFrame;
    /**
     * Created in initProperties and added as a tab. It owns its own formula list, which
     * screenToCurrentObject copies into the record and clearScreen resets separately.
     */
    private FormulaCalculoFreteFrame pnlFormulaCalculoFrete;
    private final static TLogger logger = TLogger.get(TabelaCalculoFreteFrame.class);

    /**
     * The order matters. initProperties needs the tables that initComponents creates, and
     * popularComboFormaCalculoFrete needs the formula panel that initProperties creates. Calling
     * them in any other order would hit a null field.
     */
    public TabelaCalculoFreteFrame() {
        initComponents();
        initProperties();
        contatoToolbarItens1.setBasePanel(this);
        txtIdentificador.setReadOnly();
        popularComboFormaCalculoFrete();
        contatoToolbarItens1.getBtnClone().setVisible(false);
    }

    /**
     * Runs the formula panel's afterShow once, at construction. A FrameDependenceException is
     * logged and shown to the user with its message appended, and construction continues.
     */
    private void popularComboFormaCalculoFrete() {
        try {
            pnlFormulaCalculoFrete.afterShow();
        } catch (FrameDependenceException ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar o Componente de Frete!" + ex.getMessage());
        }

    }

    /**
     * Replaces the placeholder DefaultTableModel that initComponents puts on each table with a
     * typed model over an empty list. Origin and destination share the same model and column
     * classes, because both hold cities.
     */
    private void initProperties() {
        tblCidadeOrigem.setModel(new CalculoFreteCidadeTableModel(new ArrayList()));
        tblCidadeOrigem.setColumnModel(new CalculoFreteCidadeColumnModel());
        tblCidadeOrigem.setReadWrite();

        tblCidadeDestino.setModel(new CalculoFreteCidadeTableModel(new ArrayList()));
        tblCidadeDestino.setColumnModel(new CalculoFreteCidadeColumnModel());
        tblCidadeDestino.setReadWrite();

        pnlFormulaCalculoFrete = new FormulaCalculoFreteFrame();
        // This tab is added after initComponents has added Dados, Cidades origem, Cidades Destino
        // and Clientes, so Fórmulas becomes the last tab.
        tabTabelaCalculoFrete.addTab("Fórmulas", pnlFormulaCalculoFrete);

        tblClientes.setModel(new ClienteTableModel(new ArrayList()));
        tblClientes.setColumnModel(new ClienteColumnModel());
        tblClientes.setReadWrite();
    }

    /**
     * Builds and lays out every widget in this panel. The numeric GridBag values are standard
     * Swing constants: anchor 18 is NORTHWEST, anchor 23 is FIRST_LINE_START, and fill 2 is
     * HORIZONTAL. The tab placement of 2 puts the tabs on the left.
     */
    private void initComponents() {

        contatoToolbarItens1 = new ContatoToolbarItens();
        tabTabelaCalculoFrete = new ContatoTabbedPane();
        contatoPanel4 = new ContatoPanel();
        txtDescricao = new ContatoTextField();
        contatoLabel4 = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        contatoLabel3 = new ContatoLabel();
        contatoPanel2 = new ContatoPanel();
        btnPesquisarCidadeOrigem = new ContatoButton();
        btnRemoverCidadeOrigem = new ContatoButton();
        jScrollPane4 = new JScrollPane();
        tblCidadeOrigem = new ContatoTable();
        contatoPanel3 = new ContatoPanel();
        btnPesquisarCidadeDestino = new ContatoButton();
        btnRemoverCidadeDestino = new ContatoButton();
        jScrollPane6 = new JScrollPane();
        tblCidadeDestino = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        jScrollPane5 = new JScrollPane();
        tblClientes = new ContatoTable();
        btnPesquisarCliente = new ContatoButton();
        btnRemoverCliente = new ContatoButton();

        setLayout(new GridBagLayout());

        contatoToolbarItens1.setRollover(true);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 18;
        add(contatoToolbarItens1, gridBagConstraints);

        tabTabelaCalculoFrete.setTabPlacement(2);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = 23;
        // The weight of 0.1 lets the description column take some spare space. The identifier
        // field below it has no weight.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtDescricao, gridBagConstraints);

        contatoLabel4.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel4, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtIdentificador, gridBagConstraints);

        contatoLabel3.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = 23;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(contatoLabel3, gridBagConstraints);

        tabTabelaCalculoFrete.addTab("Dados", contatoPanel4);

        btnPesquisarCidadeOrigem.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCidadeOrigem.setText("Pesquisar");
        // The 118x20 size is repeated for all six search and remove buttons, so they line up in
        // each tab.
        btnPesquisarCidadeOrigem.setMinimumSize(new Dimension(118, 20));
        btnPesquisarCidadeOrigem.setPreferredSize(new Dimension(118, 20));
        btnPesquisarCidadeOrigem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCidadeOrigemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel2.add(btnPesquisarCidadeOrigem, gridBagConstraints);

        btnRemoverCidadeOrigem.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCidadeOrigem.setText("Remover");
        btnRemoverCidadeOrigem.setMinimumSize(new Dimension(118, 20));
        btnRemoverCidadeOrigem.setPreferredSize(new Dimension(118, 20));
        btnRemoverCidadeOrigem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCidadeOrigemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        contatoPanel2.add(btnRemoverCidadeOrigem, gridBagConstraints);

        // The 600x402 minimum and preferred sizes fix the size of each list area. Because the fill
        // is horizontal only, the height does not stretch with the window.
        jScrollPane4.setMinimumSize(new Dimension(600, 402));
        jScrollPane4.setPreferredSize(new Dimension(600, 402));

        // A 4x4 placeholder model. initProperties replaces it right after construction, so its
        // titles and empty rows are never used for data.
        tblCidadeOrigem.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane4.setViewportView(tblCidadeOrigem);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        // A gridheight of 20 lets the table span the rows that hold the Pesquisar and Remover
        // buttons at gridy 0 and 1, keeping the buttons in a column beside it.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel2.add(jScrollPane4, gridBagConstraints);

        tabTabelaCalculoFrete.addTab("Cidades origem", contatoPanel2);

        btnPesquisarCidadeDestino.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCidadeDestino.setText("Pesquisar");
        btnPesquisarCidadeDestino.setMinimumSize(new Dimension(118, 20));
        btnPesquisarCidadeDestino.setPreferredSize(new Dimension(118, 20));
        btnPesquisarCidadeDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarCidadeDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel3.add(btnPesquisarCidadeDestino, gridBagConstraints);

        btnRemoverCidadeDestino.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCidadeDestino.setText("Remover");
        btnRemoverCidadeDestino.setMinimumSize(new Dimension(118, 20));
        btnRemoverCidadeDestino.setPreferredSize(new Dimension(118, 20));
        btnRemoverCidadeDestino.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCidadeDestinoActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        contatoPanel3.add(btnRemoverCidadeDestino, gridBagConstraints);

        jScrollPane6.setMinimumSize(new Dimension(600, 402));
        jScrollPane6.setPreferredSize(new Dimension(600, 402));

        tblCidadeDestino.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane6.setViewportView(tblCidadeDestino);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel3.add(jScrollPane6, gridBagConstraints);

        tabTabelaCalculoFrete.addTab("Cidades Destino", contatoPanel3);

        jScrollPane5.setMinimumSize(new Dimension(600, 402));
        jScrollPane5.setPreferredSize(new Dimension(600, 402));

        tblClientes.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane5.setViewportView(tblClientes);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        contatoPanel1.add(jScrollPane5, gridBagConstraints);

        btnPesquisarCliente.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnPesquisarCliente.setText("Pesquisar");
        btnPesquisarCliente.setMinimumSize(new Dimension(118, 20));
        btnPesquisarCliente.setPreferredSize(new Dimension(118, 20));
        btnPesquisarCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel1.add(btnPesquisarCliente, gridBagConstraints);

        btnRemoverCliente.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCliente.setText("Remover");
        btnRemoverCliente.setMinimumSize(new Dimension(118, 20));
        btnRemoverCliente.setPreferredSize(new Dimension(118, 20));
        btnRemoverCliente.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverClienteActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = 18;
        gridBagConstraints.insets = new Insets(2, 3, 0, 0);
        contatoPanel1.add(btnRemoverCliente, gridBagConstraints);

        tabTabelaCalculoFrete.addTab("Clientes", contatoPanel1);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.fill = 2;
        gridBagConstraints.anchor = 23;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        // The tab pane sits at gridy 12 below the toolbar at the default row 0. Its weights of 1.0
        // make it take all the extra space in the panel.
        add(tabTabelaCalculoFrete, gridBagConstraints);
    }

    /**
     * Each of these event handlers only forwards to a no-argument worker, so the button behaviour
     * lives in the methods further down.
     */
    private void btnPesquisarCidadeOrigemActionPerformed(ActionEvent evt) {
        btnPesquisarCidadeOrigemActionPerformed();
    }

    private void btnRemoverCidadeOrigemActionPerformed(ActionEvent evt) {
        removerCidadeOrigem();
    }

    private void btnPesquisarClienteActionPerformed(ActionEvent evt) {
        pesquisarCliente();
    }

    private void btnRemoverClienteActionPerformed(ActionEvent evt) {
        removerCliente();
    }

    private void btnPesquisarCidadeDestinoActionPerformed(ActionEvent evt) {
        btnPesquisarCidadeDestinoActionPerformed();
    }

    private void btnRemoverCidadeDestinoActionPerformed(ActionEvent evt) {
        removerCidadeDestino();
    }

    @Override
    public void currentObjectToScreen() {
        // If no record is loaded, the widgets are left as they are.
        if (currentObject != null) {
            TabelaCalculoFrete vo = (TabelaCalculoFrete) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            // The loading calls pass false to addRows, while the search methods pass true when
            // appending the user's picks.
            tblCidadeOrigem.addRows(vo.getCidades(), false);
            tblCidadeDestino.addRows(vo.getCidadesDestino(), false);
            pnlFormulaCalculoFrete.setList(vo.getFormulas());
            // After the panel gets the record's formula list, first() moves it to the first entry
            // so the formula fields show data straight away.
            pnlFormulaCalculoFrete.first();
            tblClientes.addRows(vo.getCliente(), false);
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new record is built on every call and replaces currentObject, rather than editing the
        // loaded one. Any record fields this form does not set are left at the new object's
        // defaults.
        TabelaCalculoFrete vo = new TabelaCalculoFrete();
        // The identifier is copied only when it is non-null and above zero. An empty field or 0
        // leaves the identifier unset on the new record.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        vo.setDescricao(txtDescricao.getText());
        vo.setCidades(tblCidadeOrigem.getObjects());
        vo.setCidadesDestino(tblCidadeDestino.getObjects());
        vo.setCliente(tblClientes.getObjects());
        // This runs last, once vo exists, because getFormulas writes this same vo into each
        // formula as its owning table.
        vo.setFormulas(getFormulas(vo));
        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOTabelaCalculoFrete();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void deleteAction() throws ExceptionService {
    }

    @Override
    public void confirmAction() throws ExceptionService {
    }

    /**
     * The base clear does not reach the embedded formula panel, so its list is replaced with an
     * empty one and its current object is cleared here.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        pnlFormulaCalculoFrete.setList(new ArrayList<FormulaCalculoFrete>());
        pnlFormulaCalculoFrete.setCurrentObject(null);
    }

    @Override
    public boolean isValidBeforeSave() {
        // This works on currentObject, so screenToCurrentObject must already have built it from
        // the widgets. With no record, it returns false without showing a message.
        boolean retValue = true;
        TabelaCalculoFrete vo = (TabelaCalculoFrete) currentObject;
        if (vo == null) {
            return false;
        }

        // The checks run in order and stop at the first failure, so only one error dialog appears.
        // For example, a blank description with no formulas reports only the description.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Descrição é obrigatório!");
            txtDescricao.requestFocus();
            return false;
        }

        // A null formula list and an empty one are both rejected, so saving needs at least one
        // formula.
        retValue = vo.getFormulas() != null && !vo.getFormulas().isEmpty();
        if (retValue == false) {
            ContatoDialogsHelper.showError("Informe ao menos uma fórmula.");
            return false;
        }

        return retValue;
    }

    public CalculoFreteFrame getCalculoFreteFrame() {
        return calculoFreteFrame;
    }

    public void setCalculoFreteFrame(CalculoFreteFrame calculoFreteFrame) {
        this.calculoFreteFrame = calculoFreteFrame;
    }

    /**
     * Opens the city finder and appends every chosen city to the origin table. Each result is cast
     * to Cidade. Unlike findCliente, cities already in the table are not checked for.
     */
    private void findCidadeOrigem() throws ExceptionService, ExceptionDatabase {
        List dados = new ArrayList();
        List cidades = FinderFrame.find(DAOFactory.getInstance().getDAOCidade());
        for (Object o : cidades) {
            Cidade t = (Cidade) o;
            dados.add(t);
        }
        tblCidadeOrigem.addRows(dados, true);

    }

    /**
     * Does the same as findCidadeOrigem, but fills the destination table. Both methods query the
     * same city DAO.
     */
    private void findCidadeDestino() throws ExceptionService, ExceptionDatabase {
        List dados = new ArrayList();
        List cidades = FinderFrame.find(DAOFactory.getInstance().getDAOCidade());
        for (Object o : cidades) {
            Cidade t = (Cidade) o;
            dados.add(t);
        }
        tblCidadeDestino.addRows(dados, true);

    }

    /**
     * Deletes the selected origin rows with the true flag. removerCliente uses the overload
     * without the flag.
     */
    private void removerCidadeOrigem() {
        tblCidadeOrigem.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void removerCidadeDestino() {
        tblCidadeDestino.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * A service failure is logged and shown as a dialog. A database failure is only logged, so the
     * user sees no message in that case.
     */
    private void btnPesquisarCidadeOrigemActionPerformed() {
        try {
            findCidadeOrigem();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a cidade.");
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Uses the same error handling as the origin search, so a database failure here is also only
     * logged.
     */
    private void btnPesquisarCidadeDestinoActionPerformed() {
        try {
            findCidadeDestino();
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar a cidade.");
        } catch (ExceptionDatabase ex) {
            logger.error(ex.getClass(), ex);
        }
    }

    /**
     * Sets vo as the owning table on every formula in the panel's list, then returns that list,
     * which becomes the record's formula collection.
     */
    private List<FormulaCalculoFrete> getFormulas(TabelaCalculoFrete vo) {
        for (Object o : pnlFormulaCalculoFrete.getList()) {
            ((FormulaCalculoFrete) o).setTabelaCalculoFrete(vo);
        }
        return pnlFormulaCalculoFrete.getList();
    }

    private void pesquisarCliente() {
        findCliente();
    }

    /**
     * Opens the client finder, limited by a BaseFilter to clients whose ativo field equals SIM.
     * Chosen clients that are not yet in the table are appended. Duplicates are dropped, and one
     * dialog reports them however many there were.
     */
    private void findCliente() {
        boolean achou = false;
        List arrayClientes = new ArrayList();
        List<Cliente> clientes = FinderFrame.find(
            CoreDAOFactory.getInstance().getDAOCliente(),
            Arrays.asList(
                new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, Short.valueOf(EnumConstantsMentorSimNao.SIM.value))
            )
        );
        for (Cliente cliente : clientes) {
            if (!existeCliente(cliente)) {
                arrayClientes.add(cliente);
            } else {
                achou = true;
            }
        }
        // For example, if clients A and B are picked and B is already listed, only A is added and
        // the message is shown once.
        if (achou) {
            DialogsHelper.showError("Alguns Clientes não poderão ser inseridos na Tabela pois já existem.");
        }
        tblClientes.addRows(arrayClientes, true);
    }

    /**
     * Scans the client table row by row and compares with equals. The result therefore depends on
     * how Cliente defines equality, and the cost grows with the number of rows.
     */
    private boolean existeCliente(Cliente cliente) {
        for (Object obj : tblClientes.getObjects()) {
            Cliente c = (Cliente) obj;
            if (c.equals(cliente)) {
                return true;
            }
        }
        return false;
    }

    private void removerCliente() {
        // Deletes only the rows currently selected in the client table.
        tblClientes.deleteSelectedRowsFromStandardTableModel();
    }
    /**
     * These widget fields are all created in initComponents. They are still null until the
     * constructor has called it.
     */
    private ContatoButton btnPesquisarCidadeDestino;
    private ContatoButton btnPesquisarCidadeOrigem;
    private ContatoButton btnPesquisarCliente;
    private ContatoButton btnRemoverCidadeDestino;
    private ContatoButton btnRemoverCidadeOrigem;
    private ContatoButton btnRemoverCliente;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel4;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoToolbarItens contatoToolbarItens1;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    private JScrollPane jScrollPane6;
    private ContatoTabbedPane tabTabelaCalculoFrete;
    private ContatoTable tblCidadeDestino;
    private ContatoTable tblCidadeOrigem;
    private ContatoTable tblClientes;
    private ContatoTextField txtDescricao;
    private ContatoLongTextField txtIdentificador;
}
