/*
 * Maps one parameter record to table PARAM_COD_AUX_PRODUTO. It holds a description, a formula text
 * and three owned child lists, whose rows point back to it through their own paramCodAuxProduto
 * field. All three lists are the inverse side of that link, so each child's foreign key is written
 * from the child's reference. Adding an item to a list without also calling the child's
 * setParamCodAuxProduto leaves the item's ID_PARAM_COD_AUX_PRODUTO column unset. Saving or
 * removing the parent cascades to every list, and equality rests on the generated identifier
 * alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PARAM_COD_AUX_PRODUTO")
public class ParamCodAuxProduto implements InterfaceVO, Serializable {

    /**
     * Filled from the database sequence when the row is inserted. allocationSize 1 draws one
     * sequence value per new row instead of reserving a block, so the id stays null until the
     * entity is persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_COD_AUX_PRODUTO")
    @SequenceGenerator(name = "GEN_PARAM_COD_AUX_PRODUTO", sequenceName = "GEN_PARAM_COD_AUX_PRODUTO", allocationSize = 1)
    @Column(name = "ID_PARAM_COD_AUX_PRODUTO")
    private Long identificador;

    /**
     * Optimistic-lock version. The provider checks and advances this timestamp on every update, so
     * saving a copy loaded before someone else's change fails instead of silently overwriting that
     * change.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * Stored with both date and time because of TemporalType.TIMESTAMP; nothing in this class
     * fills it, so the caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * The 250-character limit applies only to the generated column; the setter accepts longer text
     * and the database rejects or trims it on write.
     */
    @Column(length = 250)
    private String descricao;

    /**
     * With orphanRemoval, removing an element from this list deletes its row at flush.
     * CascadeType.ALL persists new elements together with the parent.
     */
    @OneToMany(mappedBy = "paramCodAuxProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCodAuxProdutoEspecie> especies = new ArrayList<>();

    @Column(length = 100)
    private String formula;

    @OneToMany(mappedBy = "paramCodAuxProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamCodAuxProdutoSubEspecie> subEspecies = new ArrayList<>();

    /**
     * Third owned list, mapped by TipoParamCodAuxProduto.paramCodAuxProduto with the same cascade
     * and orphan rules as the other two.
     */
    @OneToMany(mappedBy = "paramCodAuxProduto", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<TipoParamCodAuxProduto> tipoParamCodAuxProduto = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ParamCodAuxProdutoEspecie> getEspecies() {
        return especies;
    }

    /**
     * Swaps the whole list reference; children in the new list still need their back reference set
     * to this object for the link to be stored.
     */
    public void setEspecies(List<ParamCodAuxProdutoEspecie> especies) {
        this.especies = especies;
    }

    public String getFormula() {
        return formula;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public List<ParamCodAuxProdutoSubEspecie> getSubEspecies() {
        return subEspecies;
    }

    public void setSubEspecies(List<ParamCodAuxProdutoSubEspecie> subEspecies) {
        this.subEspecies = subEspecies;
    }

    public List<TipoParamCodAuxProduto> getTipoParamCodAuxProduto() {
        return tipoParamCodAuxProduto;
    }

    public void setTipoParamCodAuxProduto(List<TipoParamCodAuxProduto> tipoParamCodAuxProduto) {
        this.tipoParamCodAuxProduto = tipoParamCodAuxProduto;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved entity with a null id equals nothing but itself, so two new instances with
        // identical fields compare unequal. instanceof also admits subclasses.
        if (!(obj instanceof ParamCodAuxProduto) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter rather than the field, so a lazily loaded subclass
        // answers with its real id.
        return identificador.equals(((ParamCodAuxProduto) obj).getIdentificador());
    }

    /**
     * Matches equals: every unsaved instance hashes to 0, and the value changes to the id's hash
     * once the sequence assigns one.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description as stored, so a record without one yields null rather than a
     * placeholder.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
