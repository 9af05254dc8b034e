/*
 * Persists one row of CADASTRO_MULTIPLOS_VINCULOS as a JPA entity. It holds plain columns for a
 * Short ativo flag, a registration timestamp, a nome, a 100-character cnpj string and a Double
 * amount, plus lazy many-to-one links to a Colaborador and an EsocCategoriaTrabalhador. State
 * moves in and out only through the getters and setters. Equality and hashing rest on the
 * generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CADASTRO_MULTIPLOS_VINCULOS")
public class CadastroMultiplosVinculos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CADASTRO_MULTIPLOS_VINCULOS")
    @SequenceGenerator(name = "GEN_CADASTRO_MULTIPLOS_VINCULOS", sequenceName = "GEN_CADASTRO_MULTIPLOS_VINCULOS", allocationSize = 1)
    @Column(name = "ID_CADASTRO_MULTIPLOS_VINCULOS")
    private Long identificador;

    private Short ativo;

    @Column(length = 100)
    private String cnpj;

    /**
     * Keeps both the date and the time of day. Nothing in this class fills it in, so it stays null
     * unless a caller sets it.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    /**
     * Loaded only when first read, so read it while the persistence context that loaded this row
     * is still open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CATEGORIA")
    private EsocCategoriaTrabalhador esocCategoria;

    @Column(length = 250)
    private String nome;

    private Double valorRemuneracaoRecebida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getCnpj() {
        return cnpj;
    }

    public void setCnpj(String cnpj) {
        this.cnpj = cnpj;
    }

    public Date getDataCadastro() {
        return dataCadastro;
    }

    public void setDataCadastro(Date dataCadastro) {
        this.dataCadastro = dataCadastro;
    }

    public EsocCategoriaTrabalhador getEsocCategoria() {
        return esocCategoria;
    }

    public void setEsocCategoria(EsocCategoriaTrabalhador esocCategoria) {
        this.esocCategoria = esocCategoria;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public Double getValorRemuneracaoRecebida() {
        return valorRemuneracaoRecebida;
    }

    public void setValorRemuneracaoRecebida(Double valorRemuneracaoRecebida) {
        this.valorRemuneracaoRecebida = valorRemuneracaoRecebida;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * An object with no identificador equals only itself, so two unsaved instances with identical
     * fields are still different. A null or foreign-typed argument fails the instanceof test and
     * gives false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CadastroMultiplosVinculos) || identificador == null) {
            return false;
        }
        return identificador.equals(((CadastroMultiplosVinculos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the nome field unchanged, which is null when no name was set.
     */
    @Override
    public String toString() {
        return nome;
    }
}
