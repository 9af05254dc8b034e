/*
 * Shows a modal picker of invoice item grades found for a partner, stock type, movement type and
 * date, and hands the chosen grade objects back to the caller. Each static opener builds the
 * dialog, blocks in setVisible until it is disposed, then returns the itemNota field: a list of
 * grades on Ok, an empty list on Cancel, or null when the window is closed directly. The general
 * path fills rows through preencherItens, which queries the stock balance service with optional
 * series, note number and product filters that the user can change and reapply. The
 * control-interno path fills rows once from SaldoEstoqueTerceirosUtilities and hides the filter
 * panel. The produto field is shared by the filter widgets, findProduto and both queries.
 */
package mentor.gui.frame.fiscal.notafiscal;

import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;

import contato.swing.ContatoButton;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoSearchButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextField;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscal.model.EscolherItemTercColumnModel;
import mentor.gui.frame.fiscal.notafiscal.model.EscolherItemTercTableModel;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.utilities.produto.ProdutoUtilities;
import mentor.utilities.produto.exceptions.ProdutoNotActiveException;
import mentor.utilities.produto.exceptions.ProdutoNotFoundException;
import mentor.utilities.saldoestoqueterceiros.SaldoEstoqueTerceirosUtilities;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class EscolherItemTerceirosFrame extends javax.swing.JDialog {

    /**
     * Result read by the static openers after the modal dialog closes: set only by Ok (list of
     * grades) or Cancel (empty list), so it stays null if the window is closed with the title-bar
     * button.
     */
    private Object itemNota;
    /**
     * This and the next fields are copied from the opener and sent unchanged with every query, so
     * they must be assigned before preencherItens or preencherItensControleInterno runs.
     */
    private Date dataMovimento;
    private int tipoEstoque;
    private Pessoa pessoa;
    private final static TLogger logger = TLogger.get(EscolherItemTerceirosFrame.class);    
    /**
     * Optional product filter: preset by the opener, replaced by findProduto, nulled by
     * clearProduto; when null, neither query restricts by product.
     */
    private Produto produto; 
    private  int tipoMovimento; 

    /**
     * Used by openDialog and both control-interno openers; estoqueInterno true skips the general
     * query so the caller can load its own rows instead.
     */
    public EscolherItemTerceirosFrame(java.awt.Frame parent, boolean modal, int tipoMovimento, int tipoEstoque, Pessoa pessoa, Date dataMovimento, boolean estoqueInterno, Produto produto) {
        super(parent, modal);
        initComponents();
        // Replaces the placeholder model set in initComponents; the partner and stock type given
        // here are the constructor arguments, assigned to the fields only afterwards.
        tblItemTerceiros.setModel(new EscolherItemTercTableModel(null, pessoa, tipoEstoque));
        tblItemTerceiros.setColumnModel(new EscolherItemTercColumnModel());
        
        // The fields are assigned before produtoToScreen and preencherItens, which read them;
        // moving this block below those calls would show no product and query with zero and null
        // values.
        this.tipoEstoque = tipoEstoque;
        this.pessoa = pessoa;
        this.dataMovimento = dataMovimento;
        this.tipoMovimento = tipoMovimento;
        this.produto = produto;
        produtoToScreen();
        
        // This runs the general query as soon as the dialog is built. The control-interno openers
        // use this constructor too, but they fill the table with their own rows only.
        if (!estoqueInterno) {
            preencherItens();
        }
    }

    /**
     * Unlike the other constructor, this one keeps produto null, forces single-row selection, and
     * neither shows a product nor loads rows, so whoever builds it must fill the table itself.
     */
    public EscolherItemTerceirosFrame(java.awt.Frame parent, boolean modal, int tipoMov, int tipoEstoque, Pessoa pessoa, Date dataMovimento, boolean estoqueInterno) {
        super(parent, modal);
        initComponents();
        tblItemTerceiros.setModel(new EscolherItemTercTableModel(null, pessoa, tipoEstoque));
        tblItemTerceiros.setColumnModel(new EscolherItemTercColumnModel());
        tblItemTerceiros.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        this.tipoEstoque = tipoEstoque;
        tipoMovimento = tipoMov;
        this.pessoa = pessoa;
        this.dataMovimento = dataMovimento;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        // Generated form builder: the filter panel, the item table (row 3) and the Ok/Cancel bar
        // (row 4) are placed on a GridBagLayout content pane.
        jScrollPane1 = new javax.swing.JScrollPane();
        tblItemTerceiros = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnCancelar = new ContatoButton();
        btnOk = new ContatoButton();
        pnlFiltro = new ContatoPanel();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        txtSerie = new ContatoTextField();
        txtNrNota = new ContatoIntegerTextField();
        pnlProduto = new ContatoPanel();
        btnProduto = new ContatoSearchButton();
        txtDescricaoProduto = new ContatoTextField();
        lblIdentificadorProduto = new ContatoLabel();
        lblProduto = new ContatoLabel();
        txtUnidadeProduto = new ContatoTextField();
        lblUnMedida = new ContatoLabel();
        txtIdProduto = new ContatoTextField();
        btnFiltrarItens = new ContatoSearchButton();

        // Closing the window only disposes it without touching itemNota, which is how a caller can
        // receive null instead of the empty list Cancel gives.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        getContentPane().setLayout(new java.awt.GridBagLayout());

        jScrollPane1.setMinimumSize(new java.awt.Dimension(450, 350));
        jScrollPane1.setPreferredSize(new java.awt.Dimension(450, 350));

        // Four-column placeholder model; both constructors swap it for EscolherItemTercTableModel
        // right after this method returns.
        tblItemTerceiros.setModel(new javax.swing.table.DefaultTableModel(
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
        jScrollPane1.setViewportView(tblItemTerceiros);

        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 1.0;
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnCancelar.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCancel()));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new java.awt.Dimension(110, 20));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 20));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnOk.setIcon(new javax.swing.ImageIcon(ImageProviderFact.get().getImageCheck()));
        btnOk.setText("Ok");
        btnOk.setMinimumSize(new java.awt.Dimension(110, 20));
        btnOk.setPreferredSize(new java.awt.Dimension(110, 20));
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnOkActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout contatoPanel1Layout = new javax.swing.GroupLayout(contatoPanel1);
        contatoPanel1.setLayout(contatoPanel1Layout);
        contatoPanel1Layout.setHorizontalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 220, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancelar, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, Short.MAX_VALUE)))
        );
        contatoPanel1Layout.setVerticalGroup(
            contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 20, Short.MAX_VALUE)
            .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(contatoPanel1Layout.createSequentialGroup()
                    .addGap(0, 0, Short.MAX_VALUE)
                    .addGroup(contatoPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(btnOk, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addComponent(btnCancelar, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGap(0, 0, Short.MAX_VALUE)))
        );

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTH;
        getContentPane().add(contatoPanel1, gridBagConstraints);

        contatoLabel1.setText("Série");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 0, 0, 0);
        pnlFiltro.add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Nr. Nota");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(2, 3, 0, 0);
        pnlFiltro.add(contatoLabel2, gridBagConstraints);

        txtSerie.setMinimumSize(new java.awt.Dimension(100, 18));
        txtSerie.setPreferredSize(new java.awt.Dimension(100, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlFiltro.add(txtSerie, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 3, 0, 0);
        pnlFiltro.add(txtNrNota, gridBagConstraints);

        // The search button calls findProduto with null, not with the typed identifier; the
        // identifier is used only on focus loss of txtIdProduto.
        btnProduto.setToolTipText("Clique para pesquisar um Produto");
        btnProduto.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProdutoActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlProduto.add(btnProduto, gridBagConstraints);

        txtDescricaoProduto.setEditable(false);
        txtDescricaoProduto.setToolTipText("Descrição do Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProduto.add(txtDescricaoProduto, gridBagConstraints);

        lblIdentificadorProduto.setText("Identificador");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProduto.add(lblIdentificadorProduto, gridBagConstraints);

        lblProduto.setText("Produto");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProduto.add(lblProduto, gridBagConstraints);

        txtUnidadeProduto.setEditable(false);
        txtUnidadeProduto.setToolTipText("Unidade de Medida do Produto");
        txtUnidadeProduto.setMinimumSize(new java.awt.Dimension(60, 18));
        txtUnidadeProduto.setPreferredSize(new java.awt.Dimension(60, 18));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProduto.add(txtUnidadeProduto, gridBagConstraints);

        lblUnMedida.setText("Un. Medida");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProduto.add(lblUnMedida, gridBagConstraints);

        txtIdProduto.setMinimumSize(new java.awt.Dimension(75, 18));
        txtIdProduto.setPreferredSize(new java.awt.Dimension(75, 18));
        txtIdProduto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtIdProdutoFocusLost(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 3);
        pnlProduto.add(txtIdProduto, gridBagConstraints);

        // Reruns preencherItens with the current series, note number and product values.
        btnFiltrarItens.setText("Filtrar Itens");
        btnFiltrarItens.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFiltrarItensActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 3;
        pnlProduto.add(btnFiltrarItens, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The product panel spans the filter panel's width below the series and note number
        // fields.
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHWEST;
        pnlFiltro.add(pnlProduto, gridBagConstraints);

        getContentPane().add(pnlFiltro, new java.awt.GridBagConstraints());

        pack();
    }// </editor-fold>                        

    /**
     * Ok flow: a null selection shows a prompt and leaves the dialog open; otherwise the selection
     * must pass isValidSelecionados before the grades are stored and the dialog disposed, which
     * releases the blocked opener.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {                                      
    	List<HashMap> lista = tblItemTerceiros.getSelectedObjects();
    	if (lista != null) {
    		if(isValidSelecionados(lista)) {
    			itemNota = getDadosSelecionados( lista );
    			this.dispose();
    		} else {
    			DialogsHelper.showError("Só pode haver mais de um item selecionado caso seja da mesma nota e o mesmo produto!");
    		}
    	} else {
            DialogsHelper.showInfo("Selecione um Item.");
        }
    }                                     

    /**
     * Cancel stores an empty list rather than null, so callers can tell an explicit cancel from a
     * window close.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {                                            
        itemNota = new ArrayList();
        this.dispose();
    }                                           

    private void btnProdutoActionPerformed(java.awt.event.ActionEvent evt) {                                           
        findProduto(null);
    }                                          

    /**
     * Blank or whitespace-only text is ignored, so tabbing through an empty field neither searches
     * nor clears a product already chosen.
     */
    private void txtIdProdutoFocusLost(java.awt.event.FocusEvent evt) {                                       
        if (txtIdProduto.getText() != null && txtIdProduto.getText().trim().length() > 0) {
            findProduto(txtIdProduto.getText());
        }
    }                                      

    private void btnFiltrarItensActionPerformed(java.awt.event.ActionEvent evt) {                                                
        btnFiltrarItensActionPerformed();
    }                                               

    /**
     * Because the dialog is modal, setVisible(true) returns only after Ok or Cancel disposes it or
     * the window is closed, so itemNota is final when read on the next line; the constructor has
     * already run the general query.
     */
    public static Object openDialog(int tipoMov, int tipoEstoque, Pessoa pessoa, Date dataMovimento, Produto produto) {
        EscolherItemTerceirosFrame e = new EscolherItemTerceirosFrame(MainFrame.getInstance(), true, tipoMov,tipoEstoque, pessoa, dataMovimento, false, produto);
        // Sized to the main frame's largest on-screen size and centered on the screen by the null
        // reference component.
        e.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        e.setLocationRelativeTo(null);
        e.setVisible(true);
        return e.itemNota;
    }

    /**
     * Passes estoqueInterno true and no product, loads rows from the control-interno lookup before
     * showing, and hides the filter panel so the filter button cannot replace them with
     * general-query results.
     */
    public static Object openDialogControleInterno(int tipoMovimento, int tipoEstoque, Pessoa pessoa, Date dataMovimento) {
        EscolherItemTerceirosFrame e = new EscolherItemTerceirosFrame(MainFrame.getInstance(), true, tipoMovimento, tipoEstoque, pessoa, dataMovimento, true, null);
        e.preencherItensControleInterno();
        e.pnlFiltro.setVisible(false);
        e.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        e.setLocationRelativeTo(null);
        e.setVisible(true);
        return e.itemNota;
    }
    
    public static Object openDialogControleInterno(Produto prod, int tipoMovimento, int tipoEstoque, Pessoa pessoa, Date dataMovimento) {
        EscolherItemTerceirosFrame e = new EscolherItemTerceirosFrame(MainFrame.getInstance(), true, tipoMovimento, tipoEstoque, pessoa, dataMovimento, true, prod);
        // This is the same as the other control-interno opener, except that the chosen product is
        // passed to the constructor. It therefore also restricts the control-interno lookup.
        e.preencherItensControleInterno();
        e.pnlFiltro.setVisible(false);
        e.setSize(MainFrame.getInstance().getMaxSizeOnScreen());
        e.setLocationRelativeTo(null);
        e.setVisible(true);
        return e.itemNota;
    }

    /**
     * Builds the request from the fields and the filter widgets, then calls the stock balance
     * service operation findItemTerceiros; series is sent only when non-blank and note number only
     * when greater than zero, so, for example, series blank and number 0 send neither key and the
     * service sees only partner, stock type, movement type, date and the optional product.
     */
    private void preencherItens() {
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tipoEstoque", tipoEstoque);
            r.setAttribute("tipoMovimento", tipoMovimento);
            r.setAttribute("parceiro", pessoa);
            r.setAttribute("dataMovimento", dataMovimento);
            if (txtSerie.getText() != null && txtSerie.getText().trim().length() > 0) {
                r.setAttribute("serie", txtSerie.getText());
            }
            if (txtNrNota.getInteger() != null && txtNrNota.getInteger() > 0) {
                r.setAttribute("nrNota", txtNrNota.getInteger());
            }
            // Skipped when findProduto failed or clearProduto ran, which widens the query to every
            // product.
            if (produto != null){
	            r.setAttribute("produto", produto);
	        }
            List ob = (List) ServiceFactory.getSaldoEstoqueService().execute(r, "findItemTerceiros");
            tblItemTerceiros.addRows(ob, false);
            // The service result goes to the table first; null or empty only adds an info message
            // afterwards.
            if (ob == null || ob.isEmpty()) {
                DialogsHelper.showInfo("Nenhum item encontrado.");
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os itens.");
        }
    }
    
    /**
     * Control-interno loading by movement type, partner, date and product; tipoEstoque and the
     * filter widgets are not used here, and an empty result shows no message, unlike
     * preencherItens.
     */
    private void preencherItensControleInterno() {
        try {            
            List ob = SaldoEstoqueTerceirosUtilities.findItemTerceirosControleInterno(tipoMovimento, pessoa, dataMovimento, produto);
            tblItemTerceiros.addRows(ob, false);            
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar os itens.");
        }
    }
    
    /**
     * Does nothing when produto is null, leaving the fields as they are; callers that drop the
     * product use clearProduto to blank them.
     */
    private void produtoToScreen() {
    	if (produto != null) {
	        // Example: with the billing option set to 1 the auxiliary code is shown; with null, 0
	        // or any other value the numeric identifier is shown instead.
	        if ((StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto() != null) && (StaticObjects.getOpcoesFaturamento().getUsarCodigoAuxProduto().shortValue() == 1)) {
	            txtIdProduto.setText(produto.getCodigoAuxiliar());
	        } else {
	            txtIdProduto.setText(produto.getIdentificador().toString());
	        }
	        txtDescricaoProduto.setText(produto.getNome());
	        txtUnidadeProduto.setText(produto.getUnidadeMedida().getSigla());
        }
    }
    
    /**
     * Replaces the shared produto field, so the next filter run uses the new product; the
     * constructor's initial product is lost once this succeeds or fails.
     */
    private void findProduto(String identificador) {
        try {
	    	produto = ProdutoUtilities.findProduto(identificador);
            produtoToScreen();
        } 
        catch (ProdutoNotFoundException ex) {
            DialogsHelper.showError(ex.getMessage());	
            clearProduto();
            logger.error(ex.getClass(), ex);
        }
        catch (ProdutoNotActiveException ex) {
            DialogsHelper.showError(ex.getMessage());
            logger.error(ex.getClass(), ex); 
            clearProduto();
        }
        catch (ExceptionService ex) {
            DialogsHelper.showError(ex.getMessage());            
            clearProduto();
            logger.error(ex.getClass(), ex);
        }
    }
    
    /**
     * Resets the three product fields and the produto field together so the screen and the next
     * query agree that no product is chosen.
     */
    public void clearProduto() {
        txtIdProduto.clear();
        txtDescricaoProduto.clear();
        txtUnidadeProduto.clear();
        produto = null;
    }
    
    private void btnFiltrarItensActionPerformed() {
        preencherItens();
    }

    /**
     * Accepts a selection only when every row comes from one note of one kind and carries one
     * product: the first row sets the reference note and product, and each later row must equal
     * both.
     */
    private boolean isValidSelecionados(List<HashMap> lista) {
        NotaFiscalPropria notaPropria = null;
        NotaFiscalTerceiros notaTerceiros = null;
        Produto produto = null;
        // These flags record which kind of note has been seen; finding the other kind after one of
        // them is set rejects the whole selection at once.
        Boolean achouNT = false;
        Boolean achouNP = false;
        for (HashMap h : lista){
    		Object o = h.get("grade");
			// Example: two rows from own note N with product P pass; adding a third row from a
			// third-party note fails on achouNP, and a third own-note row with product Q fails the
			// equals test.
			if (o instanceof GradeItemNotaFiscalPropria) {
				GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) o;
				if (achouNT) { 
					return false;
				}
				if (notaPropria == null) {
					notaPropria = g.getItemNotaFiscalPropria().getNotaFiscalPropria();
				}
				// The local produto shadows the produto field, so validating a selection never
				// changes the active product filter.
				if (produto == null) {
					produto = g.getItemNotaFiscalPropria().getProduto();
				}
				if (!(notaPropria.equals(g.getItemNotaFiscalPropria().getNotaFiscalPropria()) 
						     && produto.equals(g.getItemNotaFiscalPropria().getProduto()))) {
					return false;
				}
				achouNP= true;
			} else {
				// Any row whose grade is not an own-note grade is handled as a third-party grade.
				GradeItemNotaTerceiros g = (GradeItemNotaTerceiros) o;
				if (achouNP) {
					return false;
				}
				if (notaTerceiros == null) {
					notaTerceiros = g.getItemNotaTerceiros().getNotaFiscalTerceiros();
				}
				if (produto == null) {
					produto = g.getItemNotaTerceiros().getProduto();
				}
				if (!(notaTerceiros.equals(g.getItemNotaTerceiros().getNotaFiscalTerceiros())
				             && produto.equals(g.getItemNotaTerceiros().getProduto()))) {
					return false;
				}
				achouNT = true;
			}
		}
        // Also reached with an empty list, since the loop never runs.
        return true;
    }

    /**
     * Copies each selected row's grade object into a new list in selection order; this list is
     * what the openers return.
     */
    private Object getDadosSelecionados(List<HashMap> lista) {
    	List<Object> grades = new ArrayList<Object>();
    	for (HashMap h : lista){
    		Object o = h.get("grade");
    		grades.add(o);
    	}
		return grades;
	}

    // Variables declaration - do not modify                     
    private ContatoButton btnCancelar;
    private ContatoSearchButton btnFiltrarItens;
    private ContatoButton btnOk;
    private ContatoSearchButton btnProduto;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private ContatoLabel lblIdentificadorProduto;
    private ContatoLabel lblProduto;
    private ContatoLabel lblUnMedida;
    private ContatoPanel pnlFiltro;
    private ContatoPanel pnlProduto;
    /**
     * Rows are HashMaps whose grade key holds the invoice item grade that isValidSelecionados and
     * getDadosSelecionados read.
     */
    private ContatoTable tblItemTerceiros;
    private ContatoTextField txtDescricaoProduto;
    private ContatoTextField txtIdProduto;
    /**
     * Integer field; preencherItens sends its value as nrNota only when it is greater than zero.
     */
    private ContatoIntegerTextField txtNrNota;
    private ContatoTextField txtSerie;
    private ContatoTextField txtUnidadeProduto;
    // End of variables declaration                   

}
