/*
 * Shows and edits one InfoUltEntradaProduto record: a product's last entry date, company,
 * identifier, last purchase, unit cost and fiscal transfer values, plus the type and id of the
 * stock movement behind it. When a record is loaded, currentObjectToScreen copies it into the
 * fields and then calls pesquisaMovimento, which uses the movement type to choose a service bean,
 * fetches the grade item by the movement id and shows that item's parent document in a read-only
 * search panel. On save, screenToCurrentObject rebuilds a fresh record from the fields, and
 * isValidBeforeSave checks that rebuilt record. The update date has no field, so it is kept in
 * dataAtualizacao between loading and saving.
 */
package mentor.gui.frame.suprimentos.gestaodeestoque.infoultentradaproduto;

import com.touchcomp.basementor.constants.enums.infoultentproduto.ConstEnumInfoUltEntProdTpMov;
import com.touchcomp.basementor.model.vo.GradeItemComunicadoProducao;
import com.touchcomp.basementor.model.vo.GradeItemImpSaldo;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfoUltEntradaProduto;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementorservice.service.impl.gradeitemcomunicadoproducao.ServiceGradeItemComunicadoProducaoImpl;
import com.touchcomp.basementorservice.service.impl.gradeitemimpsaldo.ServiceGradeItemImpSaldoImpl;
import com.touchcomp.basementorservice.service.impl.gradeitemnotafiscalpropria.ServiceGradeItemNotaFiscalPropriaImpl;
import com.touchcomp.basementorservice.service.impl.gradeitemnotaterceiros.ServiceGradeItemNotaTerceirosImpl;

import contato.swing.ContatoComboBox;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Date;

import javax.swing.DefaultComboBoxModel;

import mentor.dao.DAOFactory;
import mentor.dao.impl.DaoInfoUltEntradaProduto;
import mentor.exception.FrameDependenceException;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * Edit panel that plugs into the BasePanel cycle of load, show, rebuild and validate, with
 * DaoInfoUltEntradaProduto as its persistence.
 */
public class InfoUltEntradaProdutoFrame extends BasePanel {

    /**
     * Update date of the loaded record, which no widget shows; it is carried from
     * currentObjectToScreen to screenToCurrentObject so a rebuilt record keeps it, and reset in
     * clearScreen so a new record does not inherit it.
     */
    private Date dataAtualizacao;

    public InfoUltEntradaProdutoFrame() {
        initComponents();
        // The origin document and the movement type are only displayed here; both are filled from
        // the loaded record, not chosen by the user.
        pnlEntidade.setReadOnly();
        cmbTipoMovimento.setReadOnly();
    }

    @Override
    public void currentObjectToScreen() {
        InfoUltEntradaProduto vo = (InfoUltEntradaProduto) currentObject;
        if (vo != null) {
            // Fields are filled before pesquisaMovimento runs because that call reads the movement
            // id back from txtIdMovimento.
            txtData.setCurrentDate(vo.getDataUltEntrada());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdMovimento.setLong(vo.getIdMovimento());
            txtIdentificador.setLong(vo.getIdentificador());
            txtVrCustoUnit.setDouble(vo.getVrUltCusto());
            txtVrTransfFiscal.setDouble(vo.getVrUltTransfFiscal());
            txtVrUltCompra.setDouble(vo.getVrUltCompra());
            dataAtualizacao = vo.getDataAtualizacao();
            pnlProduto.setAndShowCurrentObject(vo.getProduto());
            // The stored type code is turned back into an enum constant; if that gives null,
            // pesquisaMovimento only clears the origin panel.
            ConstEnumInfoUltEntProdTpMov sel = ConstEnumInfoUltEntProdTpMov.get(vo.getTipoMovimento());
            cmbTipoMovimento.setSelectedItem(sel);
            pesquisaMovimento(sel, txtIdMovimento.getLong());
        }
    }

    @Override
    public void screenToCurrentObject() {
        // A new object is built instead of changing the loaded one, so only the values set below,
        // plus dataAtualizacao, end up in currentObject.
        InfoUltEntradaProduto vo = new InfoUltEntradaProduto();
        vo.setDataAtualizacao(dataAtualizacao);
        vo.setDataUltEntrada(txtData.getCurrentDate());
        vo.setEmpresa(txtEmpresa.getEmpresa());
        vo.setIdMovimento(txtIdMovimento.getLong());
        // The identifier is read with getIdentificador while currentObjectToScreen writes it with
        // setLong.
        vo.setIdentificador(txtIdentificador.getIdentificador());
        vo.setProduto((Produto) pnlProduto.getCurrentObject());
        vo.setVrUltCompra(txtVrUltCompra.getDouble());
        vo.setVrUltCusto(txtVrCustoUnit.getDouble());
        vo.setVrUltTransfFiscal(txtVrTransfFiscal.getDouble());
        ConstEnumInfoUltEntProdTpMov sel = (ConstEnumInfoUltEntProdTpMov) cmbTipoMovimento.getSelectedItem();
        // With no type selected the new object's tipoMovimento is simply left unset instead of
        // failing on a null enum.
        if (sel != null) {
            vo.setTipoMovimento(sel.getValue());
        }
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        // The base class clears the widgets; dataAtualizacao is a plain field, so it has to be
        // reset here.
        super.clearScreen();
        dataAtualizacao = null;
    }

    @Override
    public boolean isValidBeforeSave() {
        // Reads currentObject, so it depends on screenToCurrentObject having run first. Checks
        // stop at the first failure and return false, so only one message shows, in this order:
        // date, company, product, purchase value, cost value, fiscal transfer value. Movement type
        // and movement id are not checked.
        InfoUltEntradaProduto vo = (InfoUltEntradaProduto) currentObject;
        if (!validAndShowInfo(vo.getDataUltEntrada(), "Informe a data de entrada.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getEmpresa(), "Informe a empresa.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getProduto(), "Informe o produto.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getVrUltCompra(), "Informe o valor da ultima compra.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getVrUltCusto(), "Informe o valor do ultimo custo.")) {
            return false;
        }
        if (!validAndShowInfo(vo.getVrUltTransfFiscal(), "Informe o valor referente a transferência fiscal.")) {
            return false;
        }
        return true;
    }

    @Override
    public CoreBaseDAO getDAO() {
        // A new DAO instance is returned on every call.
        return new DaoInfoUltEntradaProduto();
    }

    @Override
    public void afterShow() throws FrameDependenceException {
        // The model holds the enum constants themselves, which is why screenToCurrentObject can
        // cast the selected item to ConstEnumInfoUltEntProdTpMov and currentObjectToScreen can
        // select a constant directly.
        cmbTipoMovimento.setModel(new DefaultComboBoxModel(ConstEnumInfoUltEntProdTpMov.values()));
    }

    @Override
    public void getFirstFocus() {
        // Editing starts at the entry date field.
        txtData.requestFocus();
    }

    /**
     * Builds a GridBagLayout with row 0 for the identifier label, row 1 for identifier and
     * company, rows 2 and 3 for the date and the three value labels and fields, row 5 for the
     * product search, rows 6 and 7 for movement type and id, and row 8 for the origin document
     * panel; row 4 is left empty.
     */
    private void initComponents() {

        contatoLabel3 = new contato.swing.ContatoLabel();
        txtIdentificador = new mentor.gui.components.swing.IdentificadorTextField();
        txtEmpresa = new mentor.gui.components.swing.EmpresaTextField();
        contatoLabel1 = new contato.swing.ContatoLabel();
        contatoLabel2 = new contato.swing.ContatoLabel();
        pnlProduto = new ProdutoSearchFrame();
        txtData = new contato.swing.ContatoDateTextField();
        txtVrCustoUnit = new contato.swing.ContatoDoubleTextField(6);
        txtVrTransfFiscal = new contato.swing.ContatoDoubleTextField(6);
        txtVrUltCompra = new contato.swing.ContatoDoubleTextField(6);
        contatoLabel4 = new contato.swing.ContatoLabel();
        txtIdMovimento = new contato.swing.ContatoLongTextField();
        contatoLabel5 = new contato.swing.ContatoLabel();
        contatoLabel6 = new contato.swing.ContatoLabel();
        pnlEntidade = new SearchEntityFrame();
        contatoLabel7 = new contato.swing.ContatoLabel();
        cmbTipoMovimento = new ContatoComboBox();

        setLayout(new GridBagLayout());

        contatoLabel3.setText("Identificador");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        // Each component is anchored at the top left of its cell, and the insets give a small left
        // margin and a small gap below the fields.
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 6, 0, 0);
        add(contatoLabel3, gridBagConstraints);

        txtIdentificador.setText("identificadorTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtIdentificador, gridBagConstraints);

        txtEmpresa.setText("empresaTextField1");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // The company field spans four columns, so it lines up over the unit cost, fiscal transfer
        // and last purchase columns in row 3.
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        add(txtEmpresa, gridBagConstraints);

        contatoLabel1.setText("Vr. Transf. Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        // The product search spans seven columns so it can be wider than the row of value fields
        // above it.
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(pnlProduto, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 6, 3, 0);
        add(txtData, gridBagConstraints);

        // Minimum and preferred size are both set to 150 by 25 so GridBagLayout does not shrink
        // the field below that width when the panel is narrow.
        txtVrCustoUnit.setMinimumSize(new Dimension(150, 25));
        txtVrCustoUnit.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtVrCustoUnit, gridBagConstraints);

        txtVrTransfFiscal.setMinimumSize(new Dimension(150, 25));
        txtVrTransfFiscal.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtVrTransfFiscal, gridBagConstraints);

        txtVrUltCompra.setMinimumSize(new Dimension(150, 25));
        txtVrUltCompra.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtVrUltCompra, gridBagConstraints);

        contatoLabel4.setText("Vr. Custo Unit.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        txtIdMovimento.setMinimumSize(new Dimension(150, 25));
        txtIdMovimento.setPreferredSize(new Dimension(150, 25));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        // Movement id sits in column 2 of row 7, to the right of the combo, which takes columns 0
        // and 1.
        gridBagConstraints.gridy = 7;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 3, 0);
        add(txtIdMovimento, gridBagConstraints);

        contatoLabel5.setText("Vr. Ult. Compra");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel5, gridBagConstraints);

        contatoLabel6.setText("Id Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        add(contatoLabel6, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        // Only this panel has weights, so any spare width and height of the panel goes to the
        // origin document display.
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(pnlEntidade, gridBagConstraints);

        contatoLabel7.setText("Tipo Movimento");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 6;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 2;
        // The combo is stretched across its two columns because it has no fixed size of its own.
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 3, 0);
        add(cmbTipoMovimento, gridBagConstraints);
    }

    // Shows the document that originated the movement, according to the movement type
    private void pesquisaMovimento(ConstEnumInfoUltEntProdTpMov sel, Long idMov) {
        // Clearing first means the document of a previously shown record never stays visible when
        // the type is null, the lookup finds nothing, or the type has no case below.
        pnlEntidade.clearScreen();
        if (sel == null) {
            return;
        }
        // Every case follows the same steps: get the service bean, fetch the grade item whose id
        // is the movement id, walk up from item to its document, and show that document. For
        // example, a production notice type with movement id 42 loads grade item 42 and shows the
        // notice its item belongs to.
        switch (sel) {
            case COMUNICADO_PRODUCAO:
                ServiceGradeItemComunicadoProducaoImpl serviceCom = getBean(ServiceGradeItemComunicadoProducaoImpl.class);
                // The movement id is the id of the grade item, not of the document, so the
                // document is reached through getItemComunicadoProducao.
                GradeItemComunicadoProducao gr = serviceCom.get(idMov);
                if (gr != null) {
                    pnlEntidade.setAndShowCurrentObject(gr.getItemComunicadoProducao().getComunicadoProducao());
                }
                // The DAO is set even when no grade item is found, so the panel still works with
                // the right kind of document.
                pnlEntidade.setBaseDAO(DAOFactory.getInstance().getComunicadoProducaoDAO());
                break;
            case IMPLANTACAO_SALDO:
                ServiceGradeItemImpSaldoImpl serviceImpl = getBean(ServiceGradeItemImpSaldoImpl.class);
                GradeItemImpSaldo grImp = serviceImpl.get(idMov);
                if (grImp != null) {
                    // For a balance setup movement the document shown is the one returned by
                    // getImplantacaoSaldos on the item.
                    pnlEntidade.setAndShowCurrentObject(grImp.getItemImplantaSaldo().getImplantacaoSaldos());
                }
                pnlEntidade.setBaseDAO(DAOFactory.getInstance().getImplantaSaldoDAO());
                break;
            case NOTA_PROPRIA_ENTRADA:
                ServiceGradeItemNotaFiscalPropriaImpl serviceNFP = getBean(ServiceGradeItemNotaFiscalPropriaImpl.class);
                GradeItemNotaFiscalPropria grNFP = serviceNFP.get(idMov);
                if (grNFP != null) {
                    // For an own entry invoice the grade item leads to its invoice item and then
                    // to the invoice itself.
                    pnlEntidade.setAndShowCurrentObject(grNFP.getItemNotaFiscalPropria().getNotaFiscalPropria());
                }
                pnlEntidade.setBaseDAO(DAOFactory.getInstance().getNotaFiscalPropriaDAO());
                break;
            case NOTA_TERCEIROS:
                ServiceGradeItemNotaTerceirosImpl serviceNFT = getBean(ServiceGradeItemNotaTerceirosImpl.class);
                GradeItemNotaTerceiros grNFT = serviceNFT.get(idMov);
                if (grNFT != null) {
                    // For a third party invoice the chain is grade item, invoice item, third party
                    // invoice.
                    pnlEntidade.setAndShowCurrentObject(grNFT.getItemNotaTerceiros().getNotaFiscalTerceiros());
                }
                pnlEntidade.setBaseDAO(DAOFactory.getInstance().getNotaFiscalTerceirosDAO());
                break;
        }

    }

    /**
     * Combo whose items are the ConstEnumInfoUltEntProdTpMov constants set in afterShow; its
     * selection decides which lookup pesquisaMovimento runs.
     */
    private contato.swing.ContatoComboBox cmbTipoMovimento;
    private contato.swing.ContatoLabel contatoLabel1;
    private contato.swing.ContatoLabel contatoLabel2;
    private contato.swing.ContatoLabel contatoLabel3;
    private contato.swing.ContatoLabel contatoLabel4;
    private contato.swing.ContatoLabel contatoLabel5;
    private contato.swing.ContatoLabel contatoLabel6;
    private contato.swing.ContatoLabel contatoLabel7;
    /**
     * Read-only panel that shows the document found by pesquisaMovimento, with its DAO switched to
     * match the movement type.
     */
    private mentor.gui.components.swing.entityfinder.SearchEntityFrame pnlEntidade;
    /**
     * Product search; screenToCurrentObject casts its current object to Produto.
     */
    private mentor.gui.components.swing.entityfinder.especificos.produto.ProdutoSearchFrame pnlProduto;
    private contato.swing.ContatoDateTextField txtData;
    private mentor.gui.components.swing.EmpresaTextField txtEmpresa;
    /**
     * Holds the movement id that pesquisaMovimento uses as the grade item id.
     */
    private contato.swing.ContatoLongTextField txtIdMovimento;
    private mentor.gui.components.swing.IdentificadorTextField txtIdentificador;
    private contato.swing.ContatoDoubleTextField txtVrCustoUnit;
    private contato.swing.ContatoDoubleTextField txtVrTransfFiscal;
    private contato.swing.ContatoDoubleTextField txtVrUltCompra;
}
