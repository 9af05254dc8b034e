/*
 * Maps one MULTIPLOS_VINCULOS_FOLHA row as a JPA entity tied to a MovimentoFolha, holding nome,
 * cnpj, an EsocCategoriaTrabalhador, valorRemuneracaoRecebida, an ativo flag and dataCadastro.
 * Both links are lazy many-to-one, equality and hashing use only the sequence id, and toString
 * shows nome.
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
@Table(name = "MULTIPLOS_VINCULOS_FOLHA")
public class MultiplosVinculosFolha implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MULTIPLOS_VINCULOS_FOLHA")
    @SequenceGenerator(name = "GEN_MULTIPLOS_VINCULOS_FOLHA", sequenceName = "GEN_MULTIPLOS_VINCULOS_FOLHA", allocationSize = 1)
    @Column(name = "ID_MULTIPLOS_VINCULOS_FOLHA")
    private Long identificador;

    /**
     * Boxed Short, so a row may hold null as well as any short value; nothing here restricts the
     * range.
     */
    private Short ativo;

    @Column(length = 100)
    private String cnpj;

    /**
     * TIMESTAMP keeps both the date and the time of day, unlike the DATE fields of NFCe, which
     * drop the time.
     */
    @Temporal(TemporalType.TIMESTAMP)
    private Date dataCadastro;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ESOC_CATEGORIA")
    private EsocCategoriaTrabalhador esocCategoria;

    @Column(length = 250)
    private String nome;

    /**
     * Double is binary floating point: an amount such as 0.1 is stored only approximately, so sums
     * of several values can differ from the decimal total in the last digits.
     */
    private Double valorRemuneracaoRecebida;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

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

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null own id ends the check before the cast, so an unsaved entity never equals another
        // instance; for saved ones, ids 7 and 7 match regardless of nome or cnpj.
        if (!(obj instanceof MultiplosVinculosFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((MultiplosVinculosFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id, so every unsaved instance hashes alike, and the
        // hash changes once persisting assigns the id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome directly, so it yields null, not the text "null", when nome is unset.
        return nome;
    }
}
