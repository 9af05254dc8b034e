/*
 * Swing form for creating and editing a support route (RotaApoio) with three tabs: a description,
 * the cities on the route, and the people serving as support points. Loading copies a RotaApoio
 * held in currentObject into the widgets. Saving builds a fresh RotaApoio from the widgets, links
 * every city and person row back to it, and validates it. Duplicate-description errors are turned
 * into a readable message. The cities table and the people table share one add/remove pattern: a
 * finder dialog picks records, rows already in the table are rejected, and the rest are wrapped in
 * link objects and appended.
 */
package mentor.gui.frame.cadastros.transportes.rotaapoio;

import com.touchcomp.basementor.model.vo.Cidade;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.RotaApoio;
import com.touchcomp.basementor.model.vo.RotaApoioCidade;
import com.touchcomp.basementor.model.vo.RotaApoioPessoa;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.dialog.ContatoDialogsHelper;
import contato.swing.ContatoButton;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTabbedPane;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.transportes.rotaapoio.model.CidadeRotaApoioColumnModel;
import mentor.gui.frame.cadastros.transportes.rotaapoio.model.CidadeRotaApoioTableModel;
import mentor.gui.frame.cadastros.transportes.rotaapoio.model.PessoaRotaApoioColumnModel;
import mentor.gui.frame.cadastros.transportes.rotaapoio.model.PessoaRotaApoioTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;

import mentorcore.exceptions.ExceptionService;
import mentorcore.util.ExceptionUtilities;

public class RotaApoioFrame extends BasePanel {

    /**
     * Last-update timestamp of the loaded route. It is kept here because screenToCurrentObject
     * builds a brand-new RotaApoio and would otherwise lose it. clearScreen resets it to null so a
     * new record starts without one.
     */
    private Timestamp dataAtualizacao;
    private Cidade cidade;

    /**
     * initComponents must run first because the two table setups replace the placeholder models it
     * installs on tblCidade and tblPessoa.
     */
    public RotaApoioFrame() {
        initComponents();
        initTableCidade();
        initTablePessoa();
    }

    @Override
    public void confirmAction() throws ExceptionService {
        // Lets the base class run its confirm logic and only rewrites its failures; a successful
        // confirm passes through untouched.
        try {
            super.confirmAction();
        } catch (ExceptionService ex) {
            // A failure mentioning the UNQ1_ROTA_APOIO constraint is reported as a duplicate
            // description, with focus moved to the description field. Any other ExceptionService
            // is rethrown unchanged.
            if (ExceptionUtilities.findMessage(ex, "UNQ1_ROTA_APOIO")) {
                txtDescricao.requestFocus();
                throw new ExceptionService("Já existe uma Rota de Apoio cadastrado com mesma Descrição!");
            }
            throw ex;
        }
    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tagPageRotaApoio = new ContatoTabbedPane();
        pnlCadastro = new ContatoPanel();
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new ContatoLongTextField();
        txtDataCadastro = new ContatoDateTextField ();
        txtEmpresa = new ContatoTextField();
        lblDescricao = new ContatoLabel();
        txtDescricao = new ContatoTextField();
        pnlCidadeRota = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblCidade = new ContatoTable();
        btnAdicionarCidade = new ContatoButton();
        btnRemoverCidade = new ContatoButton();
        pnlPontosApoio = new ContatoPanel();
        jScrollPane2 = new JScrollPane();
        tblPessoa = new ContatoTable();
        btnAdicionarPessoa = new ContatoButton();
        btnRemoverPessoa = new ContatoButton();

        lblIdentificador.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblIdentificador, gridBagConstraints);

        // The ACCESS client property is set to 0 here and to 1 on txtDescricao; both values are
        // kept exactly as written.
        txtIdentificador.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtIdentificador, gridBagConstraints);

        // Registration date and company are display-only; their values come from
        // currentObjectToScreen or clearScreen, never from typing.
        txtDataCadastro.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 128, 0, 0);
        pnlCadastro.add(txtDataCadastro, gridBagConstraints);

        txtEmpresa.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtEmpresa, gridBagConstraints);

        lblDescricao.setText("Descricão");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCadastro.add(lblDescricao, gridBagConstraints);

        txtDescricao.setMinimumSize(new Dimension(300, 18));
        txtDescricao.setPreferredSize(new Dimension(300, 18));
        txtDescricao.putClientProperty("ACCESS", 1);
        // The description field uses a FixedLengthDocument built with 150, and its text is
        // upper-cased when the field loses focus.
        txtDescricao.setDocument(new FixedLengthDocument(150));
        txtDescricao.addFocusListener(new FocusAdapter() {

            @Override
            public void focusLost(FocusEvent evt) {
                txtDescricaoFocusLost(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        pnlCadastro.add(txtDescricao, gridBagConstraints);

        tagPageRotaApoio.addTab("Cadastro", pnlCadastro);

        pnlCidadeRota.setPreferredSize(new Dimension(513, 435));

        // Placeholder four-column model; initTableCidade replaces both the model and the column
        // model right after construction.
        tblCidade.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblCidade);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlCidadeRota.add(jScrollPane1, gridBagConstraints);

        btnAdicionarCidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarCidade.setText("Adicionar Cidade");
        btnAdicionarCidade.setMinimumSize(new Dimension(137, 20));
        btnAdicionarCidade.setPreferredSize(new Dimension(137, 20));
        btnAdicionarCidade.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 141, 0, 0);
        pnlCidadeRota.add(btnAdicionarCidade, gridBagConstraints);

        btnRemoverCidade.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverCidade.setText("Remover Cidade");
        btnRemoverCidade.setMinimumSize(new Dimension(135, 20));
        btnRemoverCidade.setPreferredSize(new Dimension(135, 20));
        btnRemoverCidade.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverCidadeActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlCidadeRota.add(btnRemoverCidade, gridBagConstraints);

        tagPageRotaApoio.addTab("Cidades da Rota", pnlCidadeRota);

        // Placeholder model as well; initTablePessoa swaps it for the people model.
        tblPessoa.setModel(new DefaultTableModel(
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
        jScrollPane2.setViewportView(tblPessoa);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        pnlPontosApoio.add(jScrollPane2, gridBagConstraints);

        btnAdicionarPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageFind()));
        btnAdicionarPessoa.setText("Adicionar Pessoa");
        btnAdicionarPessoa.setMinimumSize(new Dimension(137, 20));
        btnAdicionarPessoa.setPreferredSize(new Dimension(137, 20));
        btnAdicionarPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAdicionarPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(5, 141, 0, 0);
        pnlPontosApoio.add(btnAdicionarPessoa, gridBagConstraints);

        btnRemoverPessoa.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemoverPessoa.setText("Remover Pessoa");
        btnRemoverPessoa.setMinimumSize(new Dimension(137, 20));
        btnRemoverPessoa.setPreferredSize(new Dimension(137, 20));
        btnRemoverPessoa.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnRemoverPessoaActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        pnlPontosApoio.add(btnRemoverPessoa, gridBagConstraints);

        tagPageRotaApoio.addTab("Pontos de Apoio", pnlPontosApoio);

        // The tabbed pane fills the whole panel in both directions, with preferred sizes of 562 by
        // 300 and no maximum.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tagPageRotaApoio, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(tagPageRotaApoio, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoverCidadeActionPerformed(ActionEvent evt) {
        removerCidade();
    }

    private void btnAdicionarCidadeActionPerformed(ActionEvent evt) {
        adicionarCidade();
    }

    private void btnRemoverPessoaActionPerformed(ActionEvent evt) {
        removerPessoa();
    }

    private void btnAdicionarPessoaActionPerformed(ActionEvent evt) {
        adicionarPessoa();
    }

    /**
     * Upper-cases on focus loss so the user sees the stored form. screenToCurrentObject
     * upper-cases again, which covers text that never lost focus before saving.
     */
    private void txtDescricaoFocusLost(FocusEvent evt) {
        txtDescricao.setText(txtDescricao.getText().toUpperCase());
    }

    /**
     * Starts the cities table empty and editable, with its row objects being RotaApoioCidade
     * instances as the casts elsewhere expect.
     */
    private void initTableCidade() {
        tblCidade.setModel(new CidadeRotaApoioTableModel(new ArrayList()));
        tblCidade.setColumnModel(new CidadeRotaApoioColumnModel());
        tblCidade.setAutoKeyEventListener(true);
        tblCidade.setReadWrite();
    }

    /**
     * Same setup for the people table, whose rows are RotaApoioPessoa instances.
     */
    private void initTablePessoa() {
        tblPessoa.setModel(new PessoaRotaApoioTableModel(new ArrayList()));
        tblPessoa.setColumnModel(new PessoaRotaApoioColumnModel());
        tblPessoa.setAutoKeyEventListener(true);
        tblPessoa.setReadWrite();
    }

    @Override
    public void currentObjectToScreen() {
        // Does nothing when there is no current object. Otherwise it assumes a RotaApoio whose
        // company has a person, since getEmpresa().getPessoa() is dereferenced without checks.
        if (currentObject != null) {
            RotaApoio vo = ((RotaApoio) currentObject);

            // A route not yet saved has no identifier, so the field is left as it is instead of
            // receiving a null.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());

            // Each child collection goes through initializeObject before it is passed to the
            // table, first for cities, then for people.
            initializeObject(vo.getRotasApoioCidade());
            tblCidade.addRows(vo.getRotasApoioCidade(), false);

            initializeObject(vo.getRotasApoioPessoa());
            tblPessoa.addRows(vo.getRotasApoioPessoa(), false);

            // Only remembered, not shown; it goes back onto the rebuilt object in
            // screenToCurrentObject.
            dataAtualizacao = vo.getDataAtualizacao();


        }
    }

    @Override
    public void clearScreen() {
        // After the base clears the widgets, it fills in defaults for a new record: today as the
        // registration date, the logged-in company's name, and no update timestamp.
        super.clearScreen();
        txtDataCadastro.setCurrentDate(new Date());
        dataAtualizacao = null;
        txtEmpresa.setText(StaticObjects.getLogedEmpresa().getPessoa().getNome());
    }

    @Override
    public void screenToCurrentObject() {
        // Always builds a new RotaApoio rather than editing the loaded one. Every value the save
        // needs must therefore be read from a widget or a field here.
        RotaApoio vo = new RotaApoio();

        // The identifier is copied only when the field holds non-blank text, so a new record keeps
        // a null id. Both branches assign the logged-in company.
        if (txtIdentificador.getText() != null && txtIdentificador.getText().trim().length() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        } else {
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
        }

        // Upper-cased again here, so the stored description matches what the focus listener shows.
        vo.setDescricao(txtDescricao.getText().toUpperCase());
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDataAtualizacao(dataAtualizacao);
        
        // The row objects already in the table are reused and pointed back at the new vo. For
        // example, a table with cities A and B yields a two-element list whose entries both
        // reference vo.
        List dados = new ArrayList();
        for (Object o : tblCidade.getObjects()) {
            RotaApoioCidade r = (RotaApoioCidade) o;
            r.setRotaApoio(vo);
            dados.add(r);
        }
        vo.setRotasApoioCidade(dados);
        
        // Same back-linking for the support-point rows, so each RotaApoioPessoa refers to the
        // route being saved.
        List dadosp = new ArrayList();
        for (Object o : tblPessoa.getObjects()) {
            RotaApoioPessoa r = (RotaApoioPessoa) o;
            r.setRotaApoio(vo);
            dadosp.add(r);
        }
        vo.setRotasApoioPessoa(dadosp);
        currentObject = vo;
    }

    @Override
    protected Long getChavePrimaria() {
        // Returns null for a route that has not been saved yet, because screenToCurrentObject sets
        // the id only when the field has text.
        return ((RotaApoio) currentObject).getIdentificador();
    }

    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getRotaApoioDAO();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    /**
     * Deletes only the selected rows and only when isAllowAction permits; the deleted links leave
     * the route at the next screenToCurrentObject.
     */
    private void removerCidade() {
        if (isAllowAction()) {
            tblCidade.deleteSelectedRowsFromStandardTableModel();
        }
    }

    /**
     * Every city picked in the finder is checked against the rows already in the table. New cities
     * are wrapped in RotaApoioCidade, and repeats are skipped with a single error shown after the
     * loop. For example, picking A and B while A is listed adds only B and shows one message.
     */
    private void adicionarCidade() {
        if (isAllowAction()) {
            List lista = FinderFrame.find(DAOFactory.getInstance().getDAOCidade());
            List rotas = new ArrayList();
            boolean show = false;
            for (Object x : lista) {
                Cidade c = (Cidade) x;
                if (!existeCidade(c)) {
                    RotaApoioCidade rota = new RotaApoioCidade();
                    rota.setCidade(c);
                    rotas.add(rota);
                } else {
                    show = true;
                }
            }
            // The error is shown before the remaining rows are added, so the valid cities still go
            // in after the user closes it.
            if (show == true) {
                DialogsHelper.showError("A mesma Cidade já foi adicionado a tabela.");
            }
            // An empty finder result adds nothing, leaving the table unchanged.
            tblCidade.addRows(rotas, true);
        }
    }

    /**
     * Compares with Cidade.equals against each existing row. It stops at the first match and
     * returns false for an empty table; each row is assumed to hold a non-null city.
     */
    private boolean existeCidade(Cidade c) {
        boolean aux = false;
        for (Object x : tblCidade.getObjects()) {
            RotaApoioCidade rota = (RotaApoioCidade) x;
            if (rota.getCidade().equals(c)) {
                return true;
            }
        }
        return aux;
    }

    /**
     * Mirrors removerCidade for the support-point table, with the same isAllowAction guard.
     */
    private void removerPessoa() {
        if (isAllowAction()) {
            tblPessoa.deleteSelectedRowsFromStandardTableModel();
        }
    }

    @Override
    public void print() throws ExceptionService {
        // No report exists for this screen, so printing only shows this message and does not
        // throw.
        DialogsHelper.showError("Relatórios indisponíveis para este recurso!");
    }

    /**
     * Same flow as adicionarCidade, but against the person finder. New people become
     * RotaApoioPessoa rows, and the duplicate message appears at most once per batch.
     */
    private void adicionarPessoa() {
        if (isAllowAction()) {
            List lista = FinderFrame.find(DAOFactory.getInstance().getPessoaDAO());
            List rotas = new ArrayList();
            boolean show = false;
            for (Object x : lista) {
                Pessoa p = (Pessoa) x;
                if (!existePessoa(p)) {
                    RotaApoioPessoa rota = new RotaApoioPessoa();
                    rota.setPessoa(p);
                    rotas.add(rota);
                } else {
                    show = true;
                }
            }
            if (show == true) {
                DialogsHelper.showError("A mesma Pessoa já foi adicionado a tabela.");
            }
            tblPessoa.addRows(rotas, true);
        }
    }

    /**
     * Returns true at the first row whose person equals p and false otherwise, including for an
     * empty table.
     */
    private boolean existePessoa(Pessoa p) {
        boolean aux = false;
        for (Object x : tblPessoa.getObjects()) {
            RotaApoioPessoa rota = (RotaApoioPessoa) x;
            // Two people count as the same support point when the Pessoa objects are equal, just as
            // cities are compared with equals on the Cidade itself.
            if (rota.getPessoa().equals(p)) {
                return true;
            }
        }
        return aux;
    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = true;
        // Reads the object built by screenToCurrentObject. Without one there is nothing to save,
        // so validation fails silently.
        RotaApoio vo = ((RotaApoio) currentObject);

        if (vo == null) {
            return false;
        }
        // Checks, in order: the description is present, at least one city exists, at least one
        // support point exists, and every support point has a tipoApoio. It stops at the first
        // failure with a message and focus on the offending field or table.
        retValue = TextValidation.validateRequired(vo.getDescricao());

        if (retValue == false) {
            ContatoDialogsHelper.showError("Campo Descrição é obrigatório!");
            // Focuses the Cadastro panel and then the description field, so focus lands on the
            // field.
            pnlCadastro.requestFocus();
            txtDescricao.requestFocus();
            return false;
        }
        // The tab is switched before the check so the cities table is visible if the error
        // appears. It stays switched when the check passes.
        tagPageRotaApoio.setSelectedComponent(pnlCidadeRota);
        if (vo.getRotasApoioCidade().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos uma Cidade da Rota!");
            tblCidade.requestFocus();
            return false;
        }

        // After a successful run this tab remains selected, because it is the last one the
        // validation shows.
        tagPageRotaApoio.setSelectedComponent(pnlPontosApoio);
        if (vo.getRotasApoioPessoa().isEmpty()) {
            ContatoDialogsHelper.showError("Informe pelo menos um Ponto de Apoio!");
            tblPessoa.requestFocus();
            return false;
        } else {
            // Each support point needs its own tipoApoio. The first empty one stops validation, so
            // with three rows where the second is blank, the third is never checked.
            for (Object x : vo.getRotasApoioPessoa()) {
                RotaApoioPessoa rap = (RotaApoioPessoa) x;
                retValue = TextValidation.validateRequired(rap.getTipoApoio());
                if (retValue == false) {
                    ContatoDialogsHelper.showError("Informe o Tipo de Apoio do Ponto de Apoio!");
                    tblPessoa.requestFocus();
                    return false;
                }
            }
        }

        // Reaching here means every check passed, so retValue holds true from the last tipoApoio
        // check.
        return retValue;
    }

// <editor-fold defaultstate="collapsed" desc=" Fields - Variables declaration ">//GEN-BEGIN:variables
    private ContatoButton btnAdicionarCidade;
    private ContatoButton btnAdicionarPessoa;
    private ContatoButton btnRemoverCidade;
    private ContatoButton btnRemoverPessoa;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private ContatoLabel lblDescricao;
    private ContatoLabel lblIdentificador;
    private ContatoPanel pnlCadastro;
    private ContatoPanel pnlCidadeRota;
    private ContatoPanel pnlPontosApoio;
    private ContatoTabbedPane tagPageRotaApoio;
    private ContatoTable tblCidade;
    private ContatoTable tblPessoa;
    private ContatoDateTextField txtDataCadastro;
    private ContatoTextField txtDescricao;
    private ContatoTextField txtEmpresa;
    private ContatoLongTextField txtIdentificador;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
}
