/*
 * Edit screen for a group of similar products, held as one ProdutosSimilares record: description,
 * company, registration date, a flag for equal prices and margins, a group markup percentage, and
 * two editable tables of product items and companies. currentObjectToScreen fills the fields and
 * tables from the current record and shows items in the order of their stored index.
 * screenToCurrentObject builds a fresh record from the screen, numbers the items from 1 in table
 * order, and links every item and company row back to that record. isValidBeforeSave then checks
 * that record. Two menu options let the user look up groups through their products or change the
 * loaded group in a separate dialog.
 */
package mentor.gui.frame.cadastros.produtosservicos.produtossimilares;

import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutosSimilares;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresEmp;
import com.touchcomp.basementor.model.vo.ProdutosSimilaresItens;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.gui.controller.ManageComponents;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresEmpColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresEmpTableModel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensColumnModel;
import mentor.gui.frame.cadastros.produtosservicos.produtossimilares.model.ProdutosSimilaresItensTableModel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.model.OptionMenu;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

public class ProdutosSimilaresFrame extends BasePanel implements ActionListener, OptionMenuClass {

    //variaveis
    private java.sql.Timestamp dataAtualizacao;

    //componentes
    private contato.swing.ContatoSearchButton btnAdicionarProduto;
    private contato.swing.ContatoButton btnParaBaixo;
    private contato.swing.ContatoButton btnParaCima;
    private contato.swing.ContatoSearchButton btnPesquisarEmpresa;
    private contato.swing.ContatoDeleteButton btnRemoverEmpresa;
    private contato.swing.ContatoDeleteButton btnRemoverProduto;
    private contato.swing.ContatoCheckBox chcProdutosPrecosMargensIguais;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoPanel contatoPanel1;
    private contato.swing.ContatoPanel contatoPanel2;
    private contato.swing.ContatoPanel contatoPanel3;
    private contato.swing.ContatoPanel contatoPanel4;
    private contato.swing.ContatoTabbedPane contatoTabbedPane1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private contato.swing.ContatoTable tblEmpresas;
    private contato.swing.ContatoTable tblProdutos;
    private mentor.gui.components.swing.DataCadastroTextField txtDataCadastro;
    private contato.swing.ContatoTextField txtDescricao;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtMargemMarkup;

    /**
     * Creates new form ProdutosSimilaresFrame
     */
    public ProdutosSimilaresFrame() {
        // initComponents must run first, because initFields registers listeners on buttons it
        // creates and replaces the placeholder models of its tables.
        initComponents();
        initFields();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        txtDescricao = new contato.swing.ContatoTextField();
        txtDataCadastro = new mentor.gui.components.swing.DataCadastroTextField();
        chcProdutosPrecosMargensIguais = new contato.swing.ContatoCheckBox();
        contatoLabel3 = new contato.swing.ContatoLabel();
        txtMargemMarkup = new contato.swing.ContatoDoubleTextField();
        contatoTabbedPane1 = new contato.swing.ContatoTabbedPane();
        contatoPanel2 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblProdutos = new contato.swing.ContatoTable();
        contatoPanel1 = new contato.swing.ContatoPanel();
        btnAdicionarProduto = new contato.swing.ContatoSearchButton();
        btnRemoverProduto = new contato.swing.ContatoDeleteButton();
        btnParaCima = new contato.swing.ContatoButton();
        btnParaBaixo = new contato.swing.ContatoButton();
        contatoPanel3 = new contato.swing.ContatoPanel();
        jScrollPane2 = new javax.swing.JScrollPane();
        tblEmpresas = new contato.swing.ContatoTable();
        contatoPanel4 = new contato.swing.ContatoPanel();
        btnPesquisarEmpresa = new contato.swing.ContatoSearchButton();
        btnRemoverEmpresa = new contato.swing.ContatoDeleteButton();

        setLayout(new java.awt.GridBagLayout());

        txtIdentificador.setText("identificadorTextField1");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Descrição");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(4, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        txtDescricao.setText("contatoTextField1");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 3, 0);
        add(txtDescricao, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 13, 0, 0);
        add(txtDataCadastro, gridBagConstraints);

        chcProdutosPrecosMargensIguais.setText("Produtos possuem preços e margens iguais");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 4;
        add(chcProdutosPrecosMargensIguais, gridBagConstraints);

        contatoLabel3.setText("Markup/Margem do grupo");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        add(txtMargemMarkup, gridBagConstraints);

        // This four-row placeholder model is replaced in initFields by the item table model and
        // column model, so the titles and empty rows here never reach the user.
        tblProdutos.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel2.add(jScrollPane1, gridBagConstraints);

        // The add, remove, up and down product buttons get no listener here. initFields registers
        // the frame itself on them, and actionPerformed tells them apart by event source.
        contatoPanel1.add(btnAdicionarProduto, new java.awt.GridBagConstraints());

        contatoPanel1.add(btnRemoverProduto, new java.awt.GridBagConstraints());

        btnParaCima.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/paracima.png"))); // NOI18N
        btnParaCima.setMinimumSize(new java.awt.Dimension(51, 20));
        btnParaCima.setPreferredSize(new java.awt.Dimension(51, 20));
        contatoPanel1.add(btnParaCima, new java.awt.GridBagConstraints());

        btnParaBaixo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/images/para baixo.png"))); // NOI18N
        btnParaBaixo.setMinimumSize(new java.awt.Dimension(51, 20));
        btnParaBaixo.setPreferredSize(new java.awt.Dimension(51, 20));
        contatoPanel1.add(btnParaBaixo, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel2.add(contatoPanel1, gridBagConstraints);

        contatoTabbedPane1.addTab("Produtos", contatoPanel2);

        // This placeholder is replaced in initFields by the company table model and column model.
        tblEmpresas.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane2.setViewportView(tblEmpresas);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        contatoPanel3.add(jScrollPane2, gridBagConstraints);

        // The company buttons use anonymous listeners that forward to the private handlers, unlike
        // the product buttons, which go through actionPerformed.
        btnPesquisarEmpresa.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnPesquisarEmpresaActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnPesquisarEmpresa, new java.awt.GridBagConstraints());

        btnRemoverEmpresa.addActionListener(new java.awt.event.ActionListener() {
            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnRemoverEmpresaActionPerformed(evt);
            }
        });
        contatoPanel4.add(btnRemoverEmpresa, new java.awt.GridBagConstraints());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 13;
        contatoPanel3.add(contatoPanel4, gridBagConstraints);

        contatoTabbedPane1.addTab("Empresas", contatoPanel3);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new java.awt.Insets(0, 5, 0, 0);
        add(contatoTabbedPane1, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRemoverEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnRemoverEmpresaActionPerformed
        removerEmpresa();
    }//GEN-LAST:event_btnRemoverEmpresaActionPerformed

    private void btnPesquisarEmpresaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnPesquisarEmpresaActionPerformed
        adicionarEmpresa();
    }//GEN-LAST:event_btnPesquisarEmpresaActionPerformed

    @Override
    public void currentObjectToScreen() {
        // The cast yields null when no record is loaded. The screen is then left as it is.
        ProdutosSimilares vo = (ProdutosSimilares) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtDescricao.setText(vo.getDescricao());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            dataAtualizacao = vo.getDataAtualizacao();
            // Items are sorted by indice before they are added, so rows appear in their saved
            // order. The sort works on the record's own list and reorders it in place.
            tblProdutos.addRows(ordenarListaItens(vo.getProdutosSimilaresItens()), false);
            // Company rows are added in the order the record holds them, without sorting.
            tblEmpresas.addRows(vo.getProdutosSimilaresEmp(), false);
            chcProdutosPrecosMargensIguais.setSelectedFlag(vo.getPrecosMargensIguais());
            txtMargemMarkup.setDouble(vo.getPercMargemMarkup());
        }
    }

    /**
     * Sorts the given list in place by each item's Short indice and returns that same list. For
     * example, items with indices 3, 1, 2 come back as 1, 2, 3. Every item needs a non-null
     * indice, because unboxed Short.compareTo throws NullPointerException on null.
     */
    private List<ProdutosSimilaresItens> ordenarListaItens(List<ProdutosSimilaresItens> itens) {
        Collections.sort(itens, new Comparator<ProdutosSimilaresItens>() {
            @Override
            public int compare(ProdutosSimilaresItens o1, ProdutosSimilaresItens o2) {
                Short n1 = o1.getIndice();
                Short n2 = o2.getIndice();
                return n1.compareTo(n2);
            }
        });
        return itens;
    }

    @Override
    public void screenToCurrentObject() {

        // A new instance is built on every call, so only the screen values and dataAtualizacao
        // reach the record that becomes currentObject.
        ProdutosSimilares vo = new ProdutosSimilares();
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataCadastro(txtDataCadastro.getCurrentDate());
        vo.setDescricao(txtDescricao.getText());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        // getProdutosSimilares renumbers the item rows and points each one at this new vo before
        // the list is stored, so the saved indices follow the current row order.
        vo.setProdutosSimilaresItens(getProdutosSimilares(vo));
        vo.setPrecosMargensIguais(chcProdutosPrecosMargensIguais.isSelectedFlag());
        vo.setPercMargemMarkup(txtMargemMarkup.getDouble());
        vo.setProdutosSimilaresEmp(tblEmpresas.getObjects());
        // Each company row gets a back-reference to the new vo, mirroring what
        // getProdutosSimilares does for items. The parent link must match the record being saved.
        vo.getProdutosSimilaresEmp().forEach((i) -> {
            i.setProdutosSimilares(vo);
        });

        currentObject = vo;
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOProdutosSimilares();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Handles only the four product buttons registered in initFields. Any other source falls
        // through all the branches and does nothing.
        if (e.getSource().equals(btnAdicionarProduto)) {
            adicionarProduto();
        } else if (e.getSource().equals(btnRemoverProduto)) {
            removerProduto();
        } else if (e.getSource().equals(btnParaBaixo)) {
            paraBaixo();
        } else if (e.getSource().equals(btnParaCima)) {
            paraCima();
        }
    }

    private void initFields() {
        btnAdicionarProduto.addActionListener(this);
        btnRemoverProduto.addActionListener(this);
        btnParaCima.addActionListener(this);
        btnParaBaixo.addActionListener(this);

        // The tables are made editable, then given the item and company models, each started with
        // null data, and their matching column models. These replace the placeholders from
        // initComponents.
        tblProdutos.setReadWrite();
        tblProdutos.setModel(new ProdutosSimilaresItensTableModel(null));
        tblProdutos.setColumnModel(new ProdutosSimilaresItensColumnModel());
        tblEmpresas.setReadWrite();
        tblEmpresas.setModel(new ProdutosSimilaresEmpTableModel(null));
        tblEmpresas.setColumnModel(new ProdutosSimilaresEmpColumnModel());
    }

    private void paraCima() {
        // Row order carries meaning. getProdutosSimilares assigns indice from row position at
        // save, so moving a row up changes the index it is saved with.
        tblProdutos.moveUpSelectedRow();
    }

    private void paraBaixo() {
        // Moving a row down likewise gives it a higher saved indice on the next
        // screenToCurrentObject.
        tblProdutos.moveDownSelectedRow();

    }

    private void removerProduto() {
        // Removing rows shifts the later items up, and the remaining rows are renumbered without
        // gaps at save.
        tblProdutos.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarProduto() {
        // finderLista opens a finder over the product DAO and returns the products the user chose.
        // Each one is wrapped in a new item that has no indice yet; the index is assigned when the
        // screen is turned into a record.
        List produtos = this.finderLista(DAOFactory.getInstance().getProdutoDAO());
        List toAdd = new ArrayList();
        for (Object o : produtos) {
            ProdutosSimilaresItens pr = new ProdutosSimilaresItens();
            pr.setProduto((Produto) o);
            toAdd.add(pr);
        }
        // The wrapped items are appended to the existing rows of the product table.
        tblProdutos.addRows(toAdd, true);

    }

    @Override
    public void clearScreen() {
        // The parent class clears the components, but the timestamp is a plain field and must be
        // reset separately.
        super.clearScreen();
        dataAtualizacao = null;
    }

    private List<ProdutosSimilaresItens> getProdutosSimilares(ProdutosSimilares vo) {
        // The index starts at 1 and counts rows in table order. For example, three rows become 1,
        // 2, 3. As a short, it wraps to a negative value after 32767 rows.
        short index = 1;
        for (Object o : tblProdutos.getObjects()) {
            ((ProdutosSimilaresItens) o).setProdutosSimilares(vo);
            ((ProdutosSimilaresItens) o).setIndice(index);
            index++;
        }
        // Returns the table's objects after the loop has set the parent and indice on each one.
        return tblProdutos.getObjects();
    }

    @Override
    public boolean isValidBeforeSave() {

        boolean retValue = false;
        // currentObject here is the record just built by screenToCurrentObject, so these checks
        // see the screen's values.
        ProdutosSimilares vo = (ProdutosSimilares) currentObject;

        // The first failing check shows its message, moves focus to the description field and
        // returns false. Later checks are not reached.
        retValue = TextValidation.validateRequired(vo.getDescricao());
        if (!retValue) {
            DialogsHelper.showInfo("Campo descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }

        // The group needs at least one product item. An empty product table fails here.
        retValue = !vo.getProdutosSimilaresItens().isEmpty();
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos um produto similar.");
            txtDescricao.requestFocus();
            return false;
        }

        // The group also needs at least one company row. If all three checks pass, retValue is
        // true.
        retValue = !vo.getProdutosSimilaresEmp().isEmpty();
        if (!retValue) {
            DialogsHelper.showInfo("Informe ao menos uma empresa.");
            txtDescricao.requestFocus();
            return false;
        }

        return retValue;
    }

    @Override
    public List getOptions() {
        // The option ids 0 and 1 set here must match the branches in processOption.
        List l = new ArrayList();
        l.add(OptionMenu.newInstance().setIdOption(0).setTexto("Pesquisar por Produto"));
        l.add(OptionMenu.newInstance().setIdOption(1).setTexto("Alterar Produto Similar"));
        return l;
    }

    @Override
    public void processOption(OptionMenu option) {
        if (option.getIdOption() == 0) {
            pesquisarProdutosSimilaresPorProduto();
        } else if (option.getIdOption() == 1) {
            alterarProdutosSimilares();
        }
    }

    private void pesquisarProdutosSimilaresPorProduto() {
        // FinderFrame.find searches item records, not groups. A null result means nothing was
        // returned, and the screen is then left untouched.
        List produtos = FinderFrame.find(CoreDAOFactory.getInstance().getDAOProdutosSimilaresItens());
        List produtosOld = new ArrayList();
        if (produtos != null) {
            for (Object o : produtos) {
                ProdutosSimilaresItens i = (ProdutosSimilaresItens) o;
                ProdutosSimilares vo = i.getProdutosSimilares();
                // Several chosen items can belong to the same group. The group is added only once,
                // by equals. For example, items A and B that are both in group G give the list
                // [G].
                if (!existsProdutosSimilares(vo, produtosOld)) {
                    produtosOld.add(vo);
                }
            }

            // The distinct groups become the navigation list. first loads the first group, and the
            // component state is set to 0 with the flag true.
            setList(produtosOld);
            first();
            ManageComponents.manageComponentsState(this, 0, true);
        }
    }

    /**
     * Linear scan that uses ProdutosSimilares.equals. It returns true on the first match and false
     * for an empty list.
     */
    private boolean existsProdutosSimilares(ProdutosSimilares p, List produtos) {
        for (Object o : produtos) {
            ProdutosSimilares old = (ProdutosSimilares) o;
            if (old.equals(p)) {
                return true;
            }
        }
        return false;
    }

    private void removerEmpresa() {
        // Deletes the selected company rows. The remaining rows are stored as the record's company
        // list at the next screenToCurrentObject.
        tblEmpresas.deleteSelectedRowsFromStandardTableModel();
    }

    private void adicionarEmpresa() {
        // The rows already in the table are read once before the loop. A chosen company is skipped
        // when ToolMethods.isEquals finds it on an existing row; otherwise it gets a new row with
        // only its empresa set.
        List<Empresa> empresas = this.finderLista(DAOFactory.getInstance().getDAOEmpresa());
        List<ProdutosSimilaresEmp> added = tblEmpresas.getObjects();
        for (Empresa empresa : empresas) {
            Optional<ProdutosSimilaresEmp> found = added.stream().filter((i) -> (ToolMethods.isEquals(i.getEmpresa(), empresa))).findFirst();
            if (!found.isPresent()) {
                ProdutosSimilaresEmp p = new ProdutosSimilaresEmp();
                p.setEmpresa(empresa);
                tblEmpresas.addRow(p);
            }
        }
    }

    private void alterarProdutosSimilares() {

        // Needs a loaded record and a current state equal to 0, the same state the search option
        // sets. Otherwise it shows an error and changes nothing.
        ProdutosSimilares produtosSimilares = (ProdutosSimilares) currentObject;
        if (produtosSimilares != null) {
            if (isEquals(getCurrentState(), 0)) {
                // The dialog's return value replaces currentObject and is shown on screen again
                // before the success message appears.
                currentObject = AlterarProdutosSimilaresPanel.showDialog(produtosSimilares);
                callCurrentObjectToScreen();
                DialogsHelper.showBigInfo("Produtos Similares alterados com sucesso!");

            } else {
                DialogsHelper.showError("O estado da tela não permite esta operação!");
            }

        } else {
            DialogsHelper.showError("Primeiro selecione um registro de Produtos Similares!");
        }
    }
}
