/*
 * JPA entity for TIPO_VEICULO: a description, a registration timestamp and an owning Empresa, plus
 * a lazy link to a TipoVeiculoCte and an eagerly loaded many-to-many list of PosicaoTipoVeiculo
 * rows kept in the join table TIPO_VEICULO_POSICAO. An @Version timestamp guards concurrent
 * updates, and identity rests on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;
import javax.persistence.Version;

@Entity
@Table(name = "TIPO_VEICULO")
public class TipoVeiculo implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_VEICULO")
    @SequenceGenerator(name = "GEN_TIPO_VEICULO", sequenceName = "GEN_TIPO_VEICULO", allocationSize = 1)
    @Column(name = "ID_TIPO_VEICULO")
    private Long identificador;

    /**
     * Optimistic-lock version: the provider writes it on each update and checks it still matches
     * the stored value, so an update made from a stale copy fails instead of overwriting newer
     * data.
     */
    @Version
    private Timestamp dataAtualizacao;

    /**
     * TIMESTAMP keeps the time of day, unlike a field mapped as DATE.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * The list is a raw type, so targetEntity names the element class; EAGER loads the positions
     * with every TipoVeiculo read. Each element becomes one row in TIPO_VEICULO_POSICAO pairing
     * ID_TIPO_VEICULO with ID_POSICAO_TIPO_VEICULO.
     */
    @ManyToMany(targetEntity = PosicaoTipoVeiculo.class, fetch = FetchType.EAGER)
    @JoinTable(name = "TIPO_VEICULO_POSICAO", joinColumns = @JoinColumn(name = "ID_TIPO_VEICULO"), inverseJoinColumns = @JoinColumn(name = "ID_POSICAO_TIPO_VEICULO"))
    private List posicoesVeiculo;

    /**
     * Lazy: the TipoVeiculoCte is read on first access, through ID_TIPO_VEICULO_CTE.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_VEICULO_CTE")
    private TipoVeiculoCte tipoVeiculoCte;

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

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public List getPosicoesVeiculo() {
        return posicoesVeiculo;
    }

    /**
     * Accepts any List without a type check; its elements have to be PosicaoTipoVeiculo instances
     * for the join table rows to be written from them.
     */
    public void setPosicoesVeiculo(List posicoesVeiculo) {
        this.posicoesVeiculo = posicoesVeiculo;
    }

    public TipoVeiculoCte getTipoVeiculoCte() {
        return tipoVeiculoCte;
    }

    public void setTipoVeiculoCte(TipoVeiculoCte tipoVeiculoCte) {
        this.tipoVeiculoCte = tipoVeiculoCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TipoVeiculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoVeiculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the description only, or null when none is set.
        return descricao;
    }
}
