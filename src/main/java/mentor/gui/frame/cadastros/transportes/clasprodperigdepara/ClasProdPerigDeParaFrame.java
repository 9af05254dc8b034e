/*
 * A Swing edit screen for one ClasProdPerigDePara record, made of a Pessoa chosen by id or by
 * search and a table of ClasProdPerigDeParaItem rows. BasePanel drives the cycle.
 * currentObjectToScreen loads a record into the widgets. screenToCurrentObject builds a fresh
 * record from the widgets and fields. isValidBeforeSave checks that record, and confirmAction
 * turns unique-constraint failures into readable messages. The pessoa and dataAtualizacao fields
 * carry state from loading to saving, because the widgets only show text.
 */
package mentor.gui.frame.cadastros.transportes.clasprodperigdepara;

import com.touchcomp.basementor.model.vo.ClasProdPerigDePara;
import com.touchcomp.basementor.model.vo.ClasProdPerigDeParaItem;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;
import contato.swing.table.column.ContatoButtonColumn;
import contato.swing.table.column.ContatoButtonColumnListener;

import java.awt.GridBagConstraints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JScrollPane;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.clasprodperigdepara.model.ProdPerigItemColumnModel;
import mentor.gui.frame.cadastros.transportes.clasprodperigdepara.model.ProdPerigItemTableModel;
import mentor.utilities.pessoa.PessoaUtilities;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class ClasProdPerigDeParaFrame extends BasePanel {

    /**
     * Used only to log service errors raised while looking up a Pessoa.
     */
    private static TLogger logger = TLogger.get(ClasProdPerigDeParaFrame.class);

    /**
     * The Pessoa object that screenToCurrentObject copies into the record. It is reset by
     * clearPessoa together with the id and name fields, so the saved Pessoa matches what the
     * screen shows.
     */
    private Pessoa pessoa;
    /**
     * Keeps the loaded record's update timestamp, because screenToCurrentObject builds a new
     * object and would otherwise lose it. clearScreen resets it so a new record starts without
     * one.
     */
    private Timestamp dataAtualizacao;

    private ContatoButton btnAdicionar;
    private ContatoSearchButton btnPesquisarPessoa;
    private ContatoButton btnRemover;
    private ContatoLabel contatoLabel1;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel5;
    private ContatoLabel jLabel1;
    private ContatoLabel jLabel5;
    private JScrollPane jScrollPane1;
    private ContatoTable tblDePara;
    private ContatoLongTextField txtIdPessoa;
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtNomePessoa;
    private ContatoTextField txtObs;

    /**
     * initTable must run after initComponents, since it replaces the placeholder table model
     * created there. txtObs is display only and is filled by preencherPessoa.
     */
    public ClasProdPerigDeParaFrame() {
        initComponents();
        initTable();
        txtObs.setReadOnly();
    }

    private void initComponents() {

        contatoPanel5 = new ContatoPanel();
        btnPesquisarPessoa = new ContatoSearchButton();
        txtIdPessoa = new ContatoLongTextField();
        jLabel1 = new ContatoLabel();
        txtNomePessoa = new ContatoTextField();
        jLabel5 = new ContatoLabel();
        txtObs = new ContatoTextField();
        jScrollPane1 = new JScrollPane();
        tblDePara = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnAdicionar = new ContatoButton();
        btnRemover = new ContatoButton();
        contatoLabel1 = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();

        setLayout(new java.awt.GridBagLayout());

        contatoPanel5.setMinimumSize(new java.awt.Dimension(550, 75));
        contatoPanel5.setPreferredSize(new java.awt.Dimension(550, 75));
        btnPesquisarPessoa.setMinimumSize(new java.awt.Dimension(110, 20));
        btnPesquisarPessoa.setPreferredSize(new java.awt.Dimension(110, 20));
        btnPesquisarPessoa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnPesquisarPessoaActionPerformed(evt);
            }
        });

        // The search button sits in column 10, after the name field that spans columns 1 to 9. Its
        // weightx of 1.0 takes the spare width, which keeps the row packed to the left.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 10;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(btnPesquisarPessoa, gridBagConstraints);

        txtIdPessoa.setToolTipText("Identificador da Pessoa");
        txtIdPessoa.setReadWrite();
        txtIdPessoa.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdPessoaFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel5.add(txtIdPessoa, gridBagConstraints);

        jLabel1.setText("ID Pessoa");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel1, gridBagConstraints);

        txtNomePessoa.setToolTipText("Nome/ Razão Social");
        txtNomePessoa.setMinimumSize(new java.awt.Dimension(300, 18));
        txtNomePessoa.setPreferredSize(new java.awt.Dimension(300, 18));
        txtNomePessoa.putClientProperty("ACCESS", 0);
        // Limits the name field to 40 characters of text.
        txtNomePessoa.setDocument(new FixedLengthDocument(40));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        contatoPanel5.add(txtNomePessoa, gridBagConstraints);

        jLabel5.setText("Nome/ Razão Social");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        contatoPanel5.add(jLabel5, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(3, 5, 0, 0);
        // The observation line spans all 11 columns under the id and name row and stretches
        // horizontally.
        contatoPanel5.add(txtObs, gridBagConstraints);

        // In the outer layout the Identificador field is in row 1, this Pessoa panel in row 2, the
        // buttons in row 4 and the table from row 5.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel5, gridBagConstraints);

        // Placeholder model only; the constructor calls initTable, which swaps in the item models,
        // so edits here never reach the running screen.
        tblDePara.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblDePara);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.gridheight = 4;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(jScrollPane1, gridBagConstraints);

        btnAdicionar.setIcon(new ImageIcon(ImageProviderFact.get().getImageNew()));
        btnAdicionar.setText("Adicionar");
        btnAdicionar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnAdicionar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnAdicionar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnAdicionar, new GridBagConstraints());

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMinimumSize(new java.awt.Dimension(110, 20));
        btnRemover.setPreferredSize(new java.awt.Dimension(110, 20));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        contatoPanel1.add(btnRemover, new GridBagConstraints());

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 9;
        add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Identificador");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 6, 0, 0);
        add(txtIdentificador, gridBagConstraints);
    }

    private void btnPesquisarPessoaActionPerformed(ActionEvent evt) {
        pesquisarPessoa(null);
    }

    /**
     * Leaving a filled id field runs a direct lookup each time, even when the id has not changed.
     */
    private void txtIdPessoaFocusLost(FocusEvent evt) {
        pesquisarPessoa(txtIdPessoa.getLong());
    }

    /**
     * Delegates to the no-argument overload, which is where the removal logic lives.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        btnRemoverActionPerformed();
    }

    /**
     * Delegates to the no-argument overload that appends a blank item.
     */
    private void btnAdicionarActionPerformed(ActionEvent evt) {
        btnAdicionarActionPerformed();
    }

    /**
     * A null id opens the search dialog; a positive id looks the Pessoa up directly. Zero or
     * negative ids, as left by an empty field on focus loss, do nothing. On every failure the id
     * and name fields and the pessoa field are cleared.
     */
    private void pesquisarPessoa(Long id) {
        if (isAllowAction() && (id == null || id > 0l)) {
            try {
                // pessoa is assigned before the CNPJ check, so each rejecting branch below must
                // call clearPessoa to avoid keeping a Pessoa the user was told is invalid.
                pessoa = PessoaUtilities.findPessoa(id);
                // Requires a CNPJ longer than 10 characters after trimming. A 14-digit CNPJ
                // passes, while a null, blank or short value shows the error and clears the
                // selection. getComplemento is assumed non-null here.
                if (pessoa.getComplemento().getCnpj() != null && pessoa.getComplemento().getCnpj().trim().length() > 10) {
                    preencherPessoa(pessoa);
                } else {
                    DialogsHelper.showError("Pessoa sem CNPJ.");
                    clearPessoa();
                }
            } catch (ExceptionNotFound ex) {
                ContatoDialogsHelper.showError("Pessoa Inexistente!");
                clearPessoa();
            } catch (mentorcore.exceptions.ExceptionNotActive ex) {
                ContatoDialogsHelper.showError("Pessoa Inativa!");
                clearPessoa();
            } catch (ExceptionService ex) {
                logger.error(ex.getClass(), ex);
                DialogsHelper.showError("Erro ao pesquisar a Pessoa.");
                clearPessoa();
            }
        }
    }

    /**
     * Resets the stored Pessoa and the id and name fields, but leaves txtObs showing the text from
     * the previous Pessoa.
     */
    private void clearPessoa() {
        pessoa = null;
        txtIdPessoa.clear();
        txtNomePessoa.clear();
    }

    /**
     * Only updates the widgets and never assigns the pessoa field, so a caller that passes a
     * different Pessoa must also set the field for it to be saved. A null argument clears the
     * selection. Complemento, endereco and cidade must be non-null, or building the observation
     * text throws.
     */
    public void preencherPessoa(Pessoa pessoa) {
        if (pessoa != null) {
            txtIdPessoa.setLong(pessoa.getIdentificador());
            txtNomePessoa.setText(pessoa.getNome());
            txtObs.setText("CNPJ: " +pessoa.getComplemento().getCnpj()+", Cidade:" + pessoa.getEndereco().getCidade().getDescricao());
        } else {
            clearPessoa();
        }
    }

    @Override
    public void currentObjectToScreen() {
        // currentObject is set by BasePanel. When it is null nothing is loaded and the widgets
        // keep their contents.
        ClasProdPerigDePara vo = (ClasProdPerigDePara) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The field must hold the loaded Pessoa, because screenToCurrentObject reads it back
            // rather than the id widget.
            pessoa = vo.getPessoa();
            preencherPessoa(pessoa);
            // The table rows are the record's own item objects, so later edits in the table act on
            // those objects.
            tblDePara.addRows(vo.getDePara(), false);
            dataAtualizacao = vo.getDataAtualizacao();
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built on every call, so a property of the loaded record that is not
        // copied below is not carried into the save. dataAtualizacao is the one value restored
        // from state.
        ClasProdPerigDePara vo = new ClasProdPerigDePara();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setPessoa(pessoa);
        // getDeParaItens also points every item back to this new record before it is stored.
        vo.setDePara(getDeParaItens(vo));
        vo.setDataAtualizacao(dataAtualizacao);
        currentObject = vo;
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getClassProdPerigDeParaDAO();
    }

    @Override
    public void getFirstFocus() {
        txtIdPessoa.requestFocus();
    }

    @Override
    public void clearScreen() {
        // The superclass clears the widgets. dataAtualizacao lives only in a field, so it has to
        // be reset here.
        super.clearScreen();
        dataAtualizacao = null;
    }

    private void initTable() {
        // The model starts with a null list. Column 3 becomes a Pesquisar button whose clicks go
        // to the table model, which must implement ContatoButtonColumnListener or this cast throws
        // ClassCastException.
        tblDePara.setModel(new ProdPerigItemTableModel(null));
        tblDePara.setColumnModel(new ProdPerigItemColumnModel());
        tblDePara.setReadWrite();
        ContatoButtonColumn bt = new ContatoButtonColumn(tblDePara, 3, "Pesquisar");
        bt.setButtonColumnListener((ContatoButtonColumnListener) tblDePara.getModel());
    }

    @Override
    public void print() throws ExceptionService {
    }

    @Override
    public boolean isValidBeforeSave() {
        // Validates currentObject rather than the widgets, so screenToCurrentObject must already
        // have run.
        ClasProdPerigDePara vo = (ClasProdPerigDePara) currentObject;
        boolean retValue = false;
        // A record without a Pessoa is rejected, and focus returns to the id field so the user can
        // type one.
        retValue = TextValidation.validateRequired(vo.getPessoa());
        if (!retValue) {
            DialogsHelper.showError("Campo Pessoa é obrigatório.");
            txtIdPessoa.requestFocus();
            return false;
        }

        // A null or empty item list is rejected. For example, saving with the table empty shows
        // this message and blocks the save.
        retValue = vo.getDePara() != null && vo.getDePara().size() > 0;
        if (!retValue) {
            DialogsHelper.showError("Informe ao menos um De/Para é obrigatório.");
            return false;
        }
        // Only reached when the Pessoa and at least one item are present.
        return validarDePara(vo);
    }

    private boolean validarDePara(ClasProdPerigDePara vo) {
        // Stops at the first item missing its class or its product codes and shows one message.
        // Focus is not moved to the offending row.
        for (ClasProdPerigDeParaItem cl : vo.getDePara()) {
            boolean retValue = false;
            retValue = TextValidation.validateRequired(cl.getClasProdutosPerigosos());
            if (!retValue) {
                DialogsHelper.showError("Campo Classe de Produtos perigosos é obrigatório para todos os De Para.");
                return false;
            }

            retValue = TextValidation.validateRequired(cl.getCodigos());
            if (!retValue) {
                DialogsHelper.showError("Campo Códigos dos produtos é obrigatório.");
                return false;
            }
        }
        return true;
    }

    private void btnRemoverActionPerformed() {
        // Removes the selected rows from the table model. The next record built from the screen
        // then holds only the rows that are left.
        tblDePara.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnAdicionarActionPerformed() {
        // Appends a blank item for the user to fill in through the table editors. validarDePara
        // rejects it at save time until its class and codes are set.
        ClasProdPerigDeParaItem cl = new ClasProdPerigDeParaItem();
        tblDePara.addRow(cl);
    }

    @Override
    public void confirmAction() throws ExceptionService {
        try {
            // The superclass performs the save. Constraint violations are recognised by searching
            // the exception's message chain for the constraint name.
            super.confirmAction();
        } catch (ExceptionService ex) {
            // This constraint allows at most one record per Pessoa, so a second record for the
            // same Pessoa is reported with this message.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_CLAS_PROD_PERIG_DEPARA")) {
                throw new ExceptionService("Já existe uma Classe de Produtos perigosos De/para cadastrada com esta Pessoa.");
            } else if (ExceptionUtilities.findMessage(ex, "UNQ1_CLAS_PROD_PERIG_DE_P_ITEM")) {
                // This item-level constraint is reported as a repeated class among the items. Any
                // other failure is rethrown unchanged.
                throw new ExceptionService("Já existe uma Classe de Produtos perigosos repetida para os itens, mesma ONU e mesmo codigo.");

            } else {
                throw ex;
            }
        }
    }

    private List<ClasProdPerigDeParaItem> getDeParaItens(ClasProdPerigDePara vo) {
        // Every row is cast to ClasProdPerigDeParaItem and given a back-reference to the record
        // being built. This keeps items loaded from an older record pointing at the object that is
        // saved.
        for (Object o : tblDePara.getObjects()) {
            ClasProdPerigDeParaItem c = (ClasProdPerigDeParaItem) o;
            c.setClassProdPerigDePara(vo);
        }
        // Returns the table's own list, so the saved record holds the same item objects the table
        // displays.
        return tblDePara.getObjects();
    }

}
