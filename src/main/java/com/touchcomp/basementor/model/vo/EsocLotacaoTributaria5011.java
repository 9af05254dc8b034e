/*
 * JPA entity that gathers a list of EsocBasesRemun5011 rows under two codes, an fpas string and
 * lazy links to an Empresa, a LotacaoTrbutaria and a Pessoa. The child rows are owned by this
 * record: they are saved, updated and deleted along with it, and dropping one from the list
 * deletes it. Equality and hashing follow the sequence-generated id, and toString shows codigo.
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
@Table(name = "ESOC_LOTACAO_TRIBUTARIA5011")
public class EsocLotacaoTributaria5011 implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_LOTACAO_TRIBUTARIA5011")
    @SequenceGenerator(name = "GEN_ESOC_LOTACAO_TRIBUTARIA5011", sequenceName = "GEN_ESOC_LOTACAO_TRIBUTARIA5011", allocationSize = 1)
    @Column(name = "ID_ESOC_LOTACAO_TRIBUTARIA5011")
    private Long identificador;

    /**
     * This one-to-many is unidirectional, so the ID_ESOC_LOTACAO_TRIBUTARIA5011 foreign key sits
     * in the child table and the provider fills it from this list on flush. With cascade ALL and
     * orphanRemoval, removing an element from the list deletes that child row. The list starts
     * empty so children can be added to a new instance without a null check.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ESOC_LOTACAO_TRIBUTARIA5011")
    private List<EsocBasesRemun5011> basesRetorno = new ArrayList<>();

    @Column(length = 100)
    private String codigo;

    @Column(length = 100)
    private String codigoTerceiros;

    /**
     * Like the other many-to-one fields here, this link is loaded only on first use.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    @Column(length = 100)
    private String fpas;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTACAO_TRIBUTARIA")
    private LotacaoTrbutaria lotacaoTributaria;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<EsocBasesRemun5011> getBasesRetorno() {
        return basesRetorno;
    }

    /**
     * Keeps the given list object itself rather than a copy, so later changes the caller makes to
     * that list reach this entity's collection.
     */
    public void setBasesRetorno(List<EsocBasesRemun5011> basesRetorno) {
        this.basesRetorno = basesRetorno;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigoTerceiros() {
        return codigoTerceiros;
    }

    public void setCodigoTerceiros(String codigoTerceiros) {
        this.codigoTerceiros = codigoTerceiros;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public String getFpas() {
        return fpas;
    }

    public void setFpas(String fpas) {
        this.fpas = fpas;
    }

    public LotacaoTrbutaria getLotacaoTributaria() {
        return lotacaoTributaria;
    }

    public void setLotacaoTributaria(LotacaoTrbutaria lotacaoTributaria) {
        this.lotacaoTributaria = lotacaoTributaria;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocLotacaoTributaria5011) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocLotacaoTributaria5011) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns codigo as it is, which is null when no code has been set.
        return codigo;
    }
}
