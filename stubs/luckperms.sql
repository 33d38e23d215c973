-- Stand-in: LuckPerms, an outside program, creates this player table in its own database in real
-- use; this file creates it for running and testing the API without LuckPerms.
CREATE TABLE IF NOT EXISTS luckperms_players (
    uuid VARCHAR(36) NOT NULL PRIMARY KEY,
    username VARCHAR(16) NOT NULL,
    primary_group VARCHAR(36) NOT NULL
);
