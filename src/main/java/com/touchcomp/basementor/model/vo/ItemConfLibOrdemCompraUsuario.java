/*
 * Maps ITE_CONF_LIB_ORDE_COMP_USUA, linking a Usuario to a ConfiguracaoLiberacaoOrdemCompra. The
 * row gathers lists of Especie-based and classification-based value ranges, an optional
 * ItemConfLibOCUsuValor, a score, and e-mail model and server references. The two lists are the
 * inverse sides of ItemConfLibUsuOCEspecie.itemConfLibOrdemCompraUsuario and
 * ItemConfLibOCClassificacao.itemConfUsuario. A child is therefore tied to this row in the
 * database only when its own field points back here. Persisting, merging or removing this entity
 * cascades to both lists.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITE_CONF_LIB_ORDE_COMP_USUA")
public class ItemConfLibOrdemCompraUsuario implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITE_CONF_LIB_ORDE_COMP_USUA")
    @SequenceGenerator(name = "GEN_ITE_CONF_LIB_ORDE_COMP_USUA", sequenceName = "GEN_ITE_CONF_LIB_ORDE_COMP_USUA", allocationSize = 1)
    @Column(name = "ID_ITE_CONF_LIB_ORDE_COMP_USUA")
    private Long identificador;

    /**
     * Cascade ALL carries persist, merge and remove to each ItemConfLibUsuOCEspecie, and
     * orphanRemoval deletes a child row once it is taken out of this list. The list starts empty,
     * so callers can add to it without a null check.
     */
    @OneToMany(mappedBy = "itemConfLibOrdemCompraUsuario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemConfLibUsuOCEspecie> especieLiberacaoOrdemCompra = new ArrayList<>();

    /**
     * The same cascade and orphan rules apply here to ItemConfLibOCClassificacao, matched through
     * that class's itemConfUsuario field; renaming that field requires changing this mappedBy
     * string.
     */
    @OneToMany(mappedBy = "itemConfUsuario", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemConfLibOCClassificacao> itemClassificacao = new ArrayList<>();

    /**
     * Lazy reference kept in this table's ID_ITEM_CONF_LIB_OC_VALOR column. It is not cascaded, so
     * the referenced ItemConfLibOCUsuValor must already be persistent or be saved on its own
     * before flush.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONF_LIB_OC_VALOR")
    private ItemConfLibOCUsuValor itemConfLibOCValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MODELO_EMAIL")
    private ModeloEmail modeloEmail;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_SERVIDOR_EMAIL")
    private ServidorEmail servidorEmail;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_USUARIO")
    private Usuario usuario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONF_LIBERACAO_OC")
    private ConfiguracaoLiberacaoOrdemCompra confLiberacaoOC;

    /**
     * Nullable Double with no default; nothing in this class computes or bounds it.
     */
    private Double pontuacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    /**
     * Raw List types give no compile-time check on elements, although the mappings expect
     * ItemConfLibUsuOCEspecie here and ItemConfLibOCClassificacao in getItemClassificacao. The
     * getter returns the field itself, so changes made through it are what the cascade and orphan
     * rules act on.
     */
    public List getEspecieLiberacaoOrdemCompra() {
        return especieLiberacaoOrdemCompra;
    }

    public void setEspecieLiberacaoOrdemCompra(List especieLiberacaoOrdemCompra) {
        this.especieLiberacaoOrdemCompra = especieLiberacaoOrdemCompra;
    }

    public List getItemClassificacao() {
        return itemClassificacao;
    }

    public void setItemClassificacao(List itemClassificacao) {
        this.itemClassificacao = itemClassificacao;
    }

    public ItemConfLibOCUsuValor getItemConfLibOCValor() {
        return itemConfLibOCValor;
    }

    public void setItemConfLibOCValor(ItemConfLibOCUsuValor itemConfLibOCValor) {
        this.itemConfLibOCValor = itemConfLibOCValor;
    }

    public ModeloEmail getModeloEmail() {
        return modeloEmail;
    }

    public void setModeloEmail(ModeloEmail modeloEmail) {
        this.modeloEmail = modeloEmail;
    }

    public ServidorEmail getServidorEmail() {
        return servidorEmail;
    }

    public void setServidorEmail(ServidorEmail servidorEmail) {
        this.servidorEmail = servidorEmail;
    }

    public Usuario getUsuario() {
        return usuario;
    }

    public void setUsuario(Usuario usuario) {
        this.usuario = usuario;
    }

    public ConfiguracaoLiberacaoOrdemCompra getConfLiberacaoOC() {
        return confLiberacaoOC;
    }

    public void setConfLiberacaoOC(ConfiguracaoLiberacaoOrdemCompra confLiberacaoOC) {
        this.confLiberacaoOC = confLiberacaoOC;
    }

    public Double getPontuacao() {
        return pontuacao;
    }

    public void setPontuacao(Double pontuacao) {
        this.pontuacao = pontuacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null identificador an instance equals only itself, so two unsaved entries are
        // always distinct.
        if (!(obj instanceof ItemConfLibOrdemCompraUsuario) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemConfLibOrdemCompraUsuario) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until an id is assigned, then the Long's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
