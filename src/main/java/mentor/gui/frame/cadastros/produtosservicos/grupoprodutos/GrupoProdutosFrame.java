package mentor.gui.frame.cadastros.produtosservicos.grupoprodutos;

import com.touchcomp.basementor.model.vo.GrupoProdutos;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupo;
import com.touchcomp.basementor.model.vo.GrupoProdutosGrupoCarac;

import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.validation.text.TextValidation;

import mentorcore.dao.CoreBaseDAO;

/**
 * A group of products (GrupoProdutos): description and the dimensions of the group, whose volume
 * follows largura x altura x comprimento as any of them is left (GrupoProdutosFrameClosure29). The
 * characteristics of the group are kept with it.
 */
public class GrupoProdutosFrame extends BasePanel {

    private GrupoProdutosGrupoCarac caracteristicaGrupoProd;
    private List<GrupoProdutosGrupo> grupoCaracteristicasGrupo = new ArrayList<>();
    ContatoDoubleTextField txtAltura;
    ContatoDoubleTextField txtComprimento;
    ContatoDoubleTextField txtLargura;
    ContatoDoubleTextField txtVolume;
    private ContatoTextField txtDescricao;
    private IdentificadorTextField txtIdentificador;

    public GrupoProdutosFrame() {
        initComponents();
        GrupoProdutosFrameClosure29 calculaVolume = new GrupoProdutosFrameClosure29(this);
        txtLargura.addFocusListener(calculaVolume);
        txtAltura.addFocusListener(calculaVolume);
        txtComprimento.addFocusListener(calculaVolume);
        txtVolume.setReadOnly();
    }

    private void initComponents() {
        txtIdentificador = new IdentificadorTextField();
        txtDescricao = new ContatoTextField();
        txtLargura = new ContatoDoubleTextField(4);
        txtAltura = new ContatoDoubleTextField(4);
        txtComprimento = new ContatoDoubleTextField(4);
        txtVolume = new ContatoDoubleTextField(4);

        setLayout(new GridBagLayout());
        add(label("Identificador"), c(0, 0, 1));
        add(txtIdentificador, c(0, 1, 1));
        add(label("Descrição"), c(0, 2, 4));
        txtDescricao.setColumns(50);
        add(txtDescricao, c(0, 3, 4));
        add(label("Largura"), c(0, 4, 1));
        add(label("Altura"), c(1, 4, 1));
        add(label("Comprimento"), c(2, 4, 1));
        add(label("Volume"), c(3, 4, 1));
        add(txtLargura, c(0, 5, 1));
        add(txtAltura, c(1, 5, 1));
        add(txtComprimento, c(2, 5, 1));
        GridBagConstraints last = c(3, 5, 1);
        last.weightx = 1.0;
        last.weighty = 1.0;
        add(txtVolume, last);
    }

    private ContatoLabel label(String text) {
        ContatoLabel l = new ContatoLabel();
        l.setText(text);
        return l;
    }

    private GridBagConstraints c(int x, int y, int width) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        return c;
    }

    @Override
    public void currentObjectToScreen() {
        GrupoProdutos vo = (GrupoProdutos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            txtDescricao.setText(vo.getDescricao());
            txtLargura.setDouble(vo.getLargura());
            txtAltura.setDouble(vo.getAltura());
            txtComprimento.setDouble(vo.getComprimento());
            txtVolume.setDouble(vo.getVolume());
            caracteristicaGrupoProd = vo.getCaracteristicaGrupoProd();
            grupoCaracteristicasGrupo = vo.getGrupoCaracteristicasGrupo();
        }
    }

    @Override
    public void screenToCurrentObject() {
        GrupoProdutos vo = new GrupoProdutos();
        vo.setIdentificador(txtIdentificador.getLong());
        vo.setDescricao(txtDescricao.getText());
        vo.setLargura(txtLargura.getDouble());
        vo.setAltura(txtAltura.getDouble());
        vo.setComprimento(txtComprimento.getDouble());
        vo.setVolume(txtVolume.getDouble());
        vo.setCaracteristicaGrupoProd(caracteristicaGrupoProd);
        vo.setGrupoCaracteristicasGrupo(grupoCaracteristicasGrupo);
        currentObject = vo;
    }

    @Override
    public void clearScreen() {
        super.clearScreen();
        caracteristicaGrupoProd = null;
        grupoCaracteristicasGrupo = new ArrayList<>();
    }

    @Override
    public CoreBaseDAO getDAO() {
        return DAOFactory.getInstance().getDAOGrupoProdutos();
    }

    @Override
    public void getFirstFocus() {
        txtDescricao.requestFocus();
    }

    @Override
    public boolean isValidBeforeSave() {
        GrupoProdutos vo = (GrupoProdutos) currentObject;
        if (!TextValidation.validateRequired(vo.getDescricao())) {
            DialogsHelper.showError("Campo Descrição é obrigatório.");
            txtDescricao.requestFocus();
            return false;
        }
        return true;
    }
}
