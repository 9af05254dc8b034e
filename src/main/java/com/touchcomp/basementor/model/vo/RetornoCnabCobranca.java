/*
 * Maps one row of RETORNO_CNAB_COBRANCA, pairing a stored file name with a lazily loaded
 * GrupoDeBaixa reached through the ID_GRUPO_BAIXA foreign key. Equality, hashing and the printed
 * form all come from the generated identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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

@Entity
@Table(name = "RETORNO_CNAB_COBRANCA")
public class RetornoCnabCobranca implements InterfaceVO, Serializable {

    /**
     * The provider fills this from sequence GEN_RETORNO_CNAB_COBRANCA on persist; allocationSize 1
     * means each insert draws one value, and a null here means the row has not been saved yet.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_RETORNO_CNAB_COBRANCA")
    @SequenceGenerator(name = "GEN_RETORNO_CNAB_COBRANCA", sequenceName = "GEN_RETORNO_CNAB_COBRANCA", allocationSize = 1)
    @Column(name = "ID_RETORNO_CNAB_COBRANCA")
    private Long identificador;

    /**
     * LAZY means the GrupoDeBaixa row is read only when this reference is first used, which needs
     * an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRUPO_BAIXA")
    private GrupoDeBaixa grupoBaixa;

    @Column(length = 250)
    private String nomeArquivo;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoDeBaixa getGrupoBaixa() {
        return grupoBaixa;
    }

    public void setGrupoBaixa(GrupoDeBaixa grupoBaixa) {
        this.grupoBaixa = grupoBaixa;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved instances are never equal, because a null id returns false here; identical
        // references were already accepted above. The other object's id is read through its getter
        // so that a lazy proxy still answers.
        if (!(obj instanceof RetornoCnabCobranca) || identificador == null) {
            return false;
        }
        return identificador.equals(((RetornoCnabCobranca) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode yields 0 for a null id and the Long hash otherwise, so id 7 hashes to
        // 7.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" while the id is unset.
        return String.valueOf(identificador);
    }
}
