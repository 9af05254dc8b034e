/*
 * Maps the root of a three-level parametrization tree. This PARAM_RECEITA_PIS_COFINS row owns
 * ParamReceitaPisCofinsCST children, which in turn own ParamReceitaPisCofinsNatReceita rows. Both
 * lists cascade ALL with orphan removal, so saving or deleting the root carries down the whole
 * tree. A version timestamp guards concurrent updates, and identity rests on the sequence key.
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
@Table(name = "PARAM_RECEITA_PIS_COFINS")
public class ParamReceitaPisCofins implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_RECEITA_PIS_COFINS")
    @SequenceGenerator(name = "GEN_PARAM_RECEITA_PIS_COFINS", sequenceName = "GEN_PARAM_RECEITA_PIS_COFINS", allocationSize = 1)
    @Column(name = "ID_PARAM_RECEITA_PIS_COFINS")
    private Long identificador;

    /**
     * This is the inverse side of ParamReceitaPisCofinsCST.paramReceitaPisCofins, so each child
     * needs that field pointing here. Children removed from this list are deleted.
     */
    @OneToMany(mappedBy = "paramReceitaPisCofins", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamReceitaPisCofinsCST> cst = new ArrayList<>();

    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps both the date and the time of creation, and no code in this class fills the
     * field.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * This is a nullable wrapper, so an unset value is stored as NULL rather than 0.
     */
    private Short tipoParametrizacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ParamReceitaPisCofinsCST> getCst() {
        return cst;
    }

    public void setCst(List<ParamReceitaPisCofinsCST> cst) {
        this.cst = cst;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    /**
     * Setting this by hand changes the value that is compared at the next update.
     */
    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public Short getTipoParametrizacao() {
        return tipoParametrizacao;
    }

    public void setTipoParametrizacao(Short tipoParametrizacao) {
        this.tipoParametrizacao = tipoParametrizacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamReceitaPisCofins) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamReceitaPisCofins) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
