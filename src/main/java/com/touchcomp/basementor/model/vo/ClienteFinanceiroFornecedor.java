/*
 * Maps one row of the CLIENTE_FINAN_FORNECEDOR table to an object with a sequence-generated
 * identifier and five text columns, all reached through plain getters and setters. Equality,
 * hashing and the text form depend only on the identifier, so an instance behaves differently
 * before and after the provider assigns it on persist.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CLIENTE_FINAN_FORNECEDOR")
public class ClienteFinanceiroFornecedor implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes the provider take one sequence value per insert instead of reserving
     * a block, so each new row gets the next value of GEN_CLIENTE_FINAN_FORNECEDOR.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CLIENTE_FINAN_FORNECEDOR")
    @SequenceGenerator(name = "GEN_CLIENTE_FINAN_FORNECEDOR", sequenceName = "GEN_CLIENTE_FINAN_FORNECEDOR", allocationSize = 1)
    @Column(name = "ID_CLIENTE_FINAN_FORNECEDOR")
    private Long identificador;

    /**
     * The length of 250 only shapes a generated schema; nothing here checks or trims longer text.
     */
    @Column(length = 250)
    private String enderecoFornecedor;

    @Column(length = 100)
    private String foneFornecedor;

    @Column(length = 250)
    private String nomeFornecedor;

    /**
     * Mapped as a large object, so unlike the other text fields it has no declared column length.
     */
    @Lob
    private String observacaoFornecedor;

    @Column(length = 100)
    private String ufFornecedor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getEnderecoFornecedor() {
        return enderecoFornecedor;
    }

    public void setEnderecoFornecedor(String enderecoFornecedor) {
        this.enderecoFornecedor = enderecoFornecedor;
    }

    public String getFoneFornecedor() {
        return foneFornecedor;
    }

    public void setFoneFornecedor(String foneFornecedor) {
        this.foneFornecedor = foneFornecedor;
    }

    public String getNomeFornecedor() {
        return nomeFornecedor;
    }

    public void setNomeFornecedor(String nomeFornecedor) {
        this.nomeFornecedor = nomeFornecedor;
    }

    public String getObservacaoFornecedor() {
        return observacaoFornecedor;
    }

    public void setObservacaoFornecedor(String observacaoFornecedor) {
        this.observacaoFornecedor = observacaoFornecedor;
    }

    public String getUfFornecedor() {
        return ufFornecedor;
    }

    public void setUfFornecedor(String ufFornecedor) {
        this.ufFornecedor = ufFornecedor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null identifier returns false, so two unsaved instances are equal only if they are the
        // same reference; distinct objects that both hold 7 are equal.
        if (!(obj instanceof ClienteFinanceiroFornecedor) || identificador == null) {
            return false;
        }
        return identificador.equals(((ClienteFinanceiroFornecedor) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while the identifier is null and the Long hash afterwards (5 for 5L), so the
        // value changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Produces the text "null" for an unsaved instance.
        return String.valueOf(identificador);
    }
}
