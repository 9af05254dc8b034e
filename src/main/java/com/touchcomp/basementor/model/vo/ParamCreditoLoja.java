/*
 * Persists a PARAM_CREDITO_LOJA header for one Empresa and owns its ItemParamCreditoLoja lines,
 * which are saved, updated and deleted together with it. A version timestamp guards concurrent
 * updates. Identity, hashing and the string form rely only on the sequence-generated identifier.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "PARAM_CREDITO_LOJA")
public class ParamCreditoLoja implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_CREDITO_LOJA")
    @SequenceGenerator(name = "GEN_PARAM_CREDITO_LOJA", sequenceName = "GEN_PARAM_CREDITO_LOJA", allocationSize = 1)
    @Column(name = "ID_PARAM_CREDITO_LOJA")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    /**
     * No column name is given, so the default mapping from the field name applies. In this class
     * only the setter assigns this value.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The items own the foreign key (mappedBy), so each item's paramCreditoLoja must point to this
     * object for the link to be stored. With cascade ALL and orphanRemoval, removing an item from
     * this list deletes its row.
     */
    @OneToMany(mappedBy = "paramCreditoLoja", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemParamCreditoLoja> itens = new ArrayList<>();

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    /**
     * Returns the live list, so additions and removals made through it are what the persistence
     * layer tracks.
     */
    public List<ItemParamCreditoLoja> getItens() {
        return itens;
    }

    public void setItens(List<ItemParamCreditoLoja> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamCreditoLoja) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamCreditoLoja) obj).getIdentificador());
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
