/*
 * Maps a PARAM_HISTORICO_LANC_CTB header made of a key from EnumConstParamHistLancCtb, a free-text
 * description and a list of ParamHistoricoLancCtbItem children. The list is the inverse side of
 * the item's paramHistoricoLancCtb field, and persistence operations on the header cascade to
 * every child in it. Identity is the sequence key, while toString shows the description instead.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.constants.enums.paramhistoricolancctb.EnumConstParamHistLancCtb;
import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "PARAM_HISTORICO_LANC_CTB")
public class ParamHistoricoLancCtb implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PARAM_HISTORICO_LANC_CTB")
    @SequenceGenerator(name = "GEN_PARAM_HISTORICO_LANC_CTB", sequenceName = "GEN_PARAM_HISTORICO_LANC_CTB", allocationSize = 1)
    @Column(name = "ID_PARAM_HISTORICO_LANC_CTB")
    private Long identificador;

    /**
     * Stored as the enum constant's name, up to 60 characters, so renaming a constant leaves
     * existing rows holding a name that no longer resolves.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "CHAVE_PARAM", length = 60)
    private EnumConstParamHistLancCtb chaveParam;

    @Column(length = 250)
    private String descricao;

    /**
     * mappedBy makes the item's ID_PARAM_HISTORICO_LANC_CTB column the owner of the link, so each
     * item added here also needs setParamHistoricoLancCtb pointing to this header for the key to
     * be written. Cascade ALL saves, merges and deletes items together with the header, and
     * orphanRemoval deletes an item's row once it is taken out of this list.
     */
    @OneToMany(mappedBy = "paramHistoricoLancCtb", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ParamHistoricoLancCtbItem> itens = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public EnumConstParamHistLancCtb getChaveParam() {
        return chaveParam;
    }

    public void setChaveParam(EnumConstParamHistLancCtb chaveParam) {
        this.chaveParam = chaveParam;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<ParamHistoricoLancCtbItem> getItens() {
        return itens;
    }

    public void setItens(List<ParamHistoricoLancCtbItem> itens) {
        this.itens = itens;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ParamHistoricoLancCtb) || identificador == null) {
            return false;
        }
        return identificador.equals(((ParamHistoricoLancCtb) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns descricao as is, which is null when no description was set.
        return descricao;
    }
}
